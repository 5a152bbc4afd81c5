/*
 * Exercises the InForDbManager singleton through saveInfo, getInfo, getCollectInfo and
 * deleteInfomation, using beans that carry only an id and a collect flag. The expected lists are
 * written in save order, so the test also fixes that both queries return rows in the order they
 * were saved.
 */
package com.TalriRo.TalriRoTz.db;

import com.TalriRo.TalriRoTz.AppTestCase;
import com.TalriRo.TalriRoTz.bean.InFormationBean;

import org.junit.Test;

import java.util.List;

import static org.junit.Assert.assertEquals;

public class InForDbManagerTest extends AppTestCase {

    /** Collect 0 is history only, collect 1 is also in the collection, delete removes from both. */
    @Test
    public void historyVersusCollection() {
        InForDbManager db = InForDbManager.getInstance();
        db.saveInfo(bean("7", 0));
        assertEquals("[7]", ids(db.getInfo()));
        assertEquals("[]", ids(db.getCollectInfo()));
        // A collect value of 1 places the row in both lists; a value of 0 places it only in
        // getInfo.
        db.saveInfo(bean("8", 1));
        assertEquals("[7, 8]", ids(db.getInfo()));
        assertEquals("[8]", ids(db.getCollectInfo()));
        db.deleteInfomation("8");
        assertEquals("[7]", ids(db.getInfo()));
        assertEquals("[]", ids(db.getCollectInfo()));
        // Saving after a delete appends the new row, leaving the earlier history row in front.
        db.saveInfo(bean("9", 0));
        assertEquals("[7, 9]", ids(db.getInfo()));
    }

    private static InFormationBean bean(String id, int collect) {
        InFormationBean bean = new InFormationBean();
        bean.setId(id);
        bean.setCollect(collect);
        return bean;
    }

    /**
     * Joins the ids as a bracketed list. The length check adds a separator only once something
     * follows the opening bracket, so an empty list gives "[]".
     */
    private static String ids(List<InFormationBean> beans) {
        StringBuilder out = new StringBuilder("[");
        for (InFormationBean bean : beans) {
            out.append(out.length() > 1 ? ", " : "").append(bean.getId());
        }
        return out.append("]").toString();
    }
}
