/*
 * Carries one quote row as nineteen fields, all strings except the int Order, with getters and
 * setters that read and write them directly. It implements Serializable so a row can move through
 * Java serialization; with no serialVersionUID declared, the runtime derives one from the class
 * shape, so adding or removing a field changes it and older serialized rows no longer load.
 */
package com.TalriRo.TalriRoTz.bean;

import java.io.Serializable;

public class MarketData implements Serializable {
    /**
     * Every field but Order is text, so comparing or summing any of them needs parsing first, with
     * null, empty or non-numeric input handled by the caller.
     */
    private String Buy;

    private String Code;

    private String Decimal;

    private String Draw;

    private String End;

    private String High;

    private String Last;

    private String LastClose;

    private String Low;

    private String Middle;

    private String Name;

    private String Open;

    /**
     * Order is the only primitive field, so it reads 0 when never set, which a sort on it would
     * place alongside any real 0.
     */
    private int Order;

    /**
     * QuoteTime is kept as a string with no parsing or time-zone handling in this class.
     */
    private String QuoteTime;

    private String Sell;

    private String Start;

    private String UpDown;

    private String UpDownRate;

    private String Volume;

    /**
     * Fields and accessors keep upper-case names; a name-based mapper matches keys of that exact
     * case.
     */
    public String getBuy() {
        return this.Buy;
    }

    public void setBuy(String Buy) {
        this.Buy = Buy;
    }

    public String getCode() {
        return this.Code;
    }

    public void setCode(String Code) {
        this.Code = Code;
    }

    public String getDecimal() {
        return this.Decimal;
    }

    public void setDecimal(String Decimal) {
        this.Decimal = Decimal;
    }

    public String getDraw() {
        return this.Draw;
    }

    public void setDraw(String Draw) {
        this.Draw = Draw;
    }

    public String getEnd() {
        return this.End;
    }

    public void setEnd(String End) {
        this.End = End;
    }

    public String getHigh() {
        return this.High;
    }

    public void setHigh(String High) {
        this.High = High;
    }

    public String getLast() {
        return this.Last;
    }

    public void setLast(String Last) {
        this.Last = Last;
    }

    public String getLastClose() {
        return this.LastClose;
    }

    public void setLastClose(String LastClose) {
        this.LastClose = LastClose;
    }

    public String getLow() {
        return this.Low;
    }

    public void setLow(String Low) {
        this.Low = Low;
    }

    public String getMiddle() {
        return this.Middle;
    }

    public void setMiddle(String Middle) {
        this.Middle = Middle;
    }

    public String getName() {
        return this.Name;
    }

    public void setName(String Name) {
        this.Name = Name;
    }

    public String getOpen() {
        return this.Open;
    }

    public void setOpen(String Open) {
        this.Open = Open;
    }

    public int getOrder() {
        return this.Order;
    }

    public void setOrder(int Order) {
        this.Order = Order;
    }

    public String getQuoteTime() {
        return this.QuoteTime;
    }

    public void setQuoteTime(String QuoteTime) {
        this.QuoteTime = QuoteTime;
    }

    public String getSell() {
        return this.Sell;
    }

    public void setSell(String Sell) {
        this.Sell = Sell;
    }

    public String getStart() {
        return this.Start;
    }

    public void setStart(String Start) {
        this.Start = Start;
    }

    public String getUpDown() {
        return this.UpDown;
    }

    public void setUpDown(String UpDown) {
        this.UpDown = UpDown;
    }

    public String getUpDownRate() {
        return this.UpDownRate;
    }

    public void setUpDownRate(String UpDownRate) {
        this.UpDownRate = UpDownRate;
    }

    public String getVolume() {
        return this.Volume;
    }

    public void setVolume(String Volume) {
        this.Volume = Volume;
    }
}
