// Stand-in for the CityPicker library (com.lljjcoder): a small working replacement written from the app's calls.
package com.lljjcoder.city_20170724;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.lljjcoder.city_20170724.bean.CityBean;
import com.lljjcoder.city_20170724.bean.DistrictBean;
import com.lljjcoder.city_20170724.bean.ProvinceBean;

/**
 * A dialog at the bottom of the screen choosing a province, a city and a district from a small region
 * table, with three wheels preselected to the builder's names. 确定 reports the choice, 取消 or
 * leaving the dialog reports a cancel.
 */
public class CityPickerView {

    /**
     * Each province: its name, then one row per city, the city's name followed by its districts.
     */
    private static final String[][][] REGIONS = {
            {{"北京市"},
                    {"北京市", "东城区", "西城区", "朝阳区", "海淀区"}},
            {{"上海市"},
                    {"上海市", "黄浦区", "徐汇区", "静安区", "浦东新区"}},
            {{"江苏省"},
                    {"南京市", "玄武区", "秦淮区", "鼓楼区", "建邺区"},
                    {"苏州市", "姑苏区", "吴中区", "虎丘区", "相城区"},
                    {"常州市", "天宁区", "钟楼区", "新北区", "武进区"}},
            {{"浙江省"},
                    {"杭州市", "上城区", "西湖区", "滨江区"},
                    {"宁波市", "海曙区", "江北区", "鄞州区"}},
            {{"广东省"},
                    {"广州市", "越秀区", "天河区", "海珠区"},
                    {"深圳市", "福田区", "罗湖区", "南山区"}}
    };

    private final Builder builder;

    private OnCityItemClickListener listener;

    private NumberPicker provincePicker;

    private NumberPicker cityPicker;

    private NumberPicker districtPicker;

    private CityPickerView(Builder builder) {
        this.builder = builder;
    }

    public void setOnCityItemClickListener(OnCityItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * Opens the dialog.
     */
    public void show() {
        Context context = builder.context;
        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);

        LinearLayout titleBar = new LinearLayout(context);
        titleBar.setOrientation(LinearLayout.HORIZONTAL);
        titleBar.setGravity(Gravity.CENTER_VERTICAL);
        titleBar.setBackgroundColor(Color.parseColor(builder.titleBackgroundColor));
        TextView cancel = makeText(context, "取消", builder.cancelTextColor);
        TextView title = makeText(context, builder.title, builder.titleTextColor);
        title.setGravity(Gravity.CENTER);
        TextView confirm = makeText(context, "确定", builder.confirmTextColor);
        titleBar.addView(cancel, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        titleBar.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        titleBar.addView(confirm, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        root.addView(titleBar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        LinearLayout wheels = new LinearLayout(context);
        wheels.setOrientation(LinearLayout.HORIZONTAL);
        provincePicker = makePicker(context, wheels);
        cityPicker = makePicker(context, wheels);
        districtPicker = makePicker(context, wheels);
        if (builder.onlyShowProvinceAndCity) {
            districtPicker.setVisibility(View.GONE);
        }
        root.addView(wheels, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        // A name that is missing from the table, or null, falls back to index 0, the first entry.
        // The table here holds five provinces with a few cities each, whereas the library offers
        // the full list of China's regions.
        int p = indexOf(provinceNames(), builder.province);
        int c = indexOf(cityNames(p), builder.city);
        int d = indexOf(districtNames(p, c), builder.district);
        fill(provincePicker, provinceNames(), p, builder.provinceCyclic);
        fill(cityPicker, cityNames(p), c, builder.cityCyclic);
        fill(districtPicker, districtNames(p, c), d, builder.districtCyclic);
        provincePicker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                fill(cityPicker, cityNames(newVal), 0, builder.cityCyclic);
                fill(districtPicker, districtNames(newVal, 0), 0, builder.districtCyclic);
            }
        });
        cityPicker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                fill(districtPicker, districtNames(provincePicker.getValue(), newVal), 0, builder.districtCyclic);
            }
        });

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
            }
        });
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (listener != null) {
                    int p = provincePicker.getValue();
                    int c = cityPicker.getValue();
                    String district = builder.onlyShowProvinceAndCity
                            ? "" : districtNames(p, c)[districtPicker.getValue()];
                    listener.onSelected(new ProvinceBean(provinceNames()[p]), new CityBean(cityNames(p)[c]),
                            new DistrictBean(district));
                }
            }
        });
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface d) {
                if (listener != null) {
                    listener.onCancel();
                }
            }
        });

        dialog.setContentView(root);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            window.setDimAmount(Color.alpha(builder.backgroundPop) / 255f);
        }
        dialog.show();
    }

    private TextView makeText(Context context, String text, String color) {
        TextView view = new TextView(context);
        int pad = dp(context, 12);
        view.setPadding(pad, pad, pad, pad);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, builder.textSize);
        view.setTextColor(Color.parseColor(color));
        view.setText(text);
        return view;
    }

    private NumberPicker makePicker(Context context, LinearLayout parent) {
        NumberPicker picker = new NumberPicker(context);
        picker.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        // Below API 29, NumberPicker has no setters for text colour and size, so on older devices
        // textColor and textSize change only the title bar here. The library draws its own wheels,
        // which take both settings on every version.
        if (Build.VERSION.SDK_INT >= 29) {
            picker.setTextColor(builder.textColor);
            picker.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, builder.textSize,
                    context.getResources().getDisplayMetrics()));
        }
        parent.addView(picker, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        return picker;
    }

    private static int dp(Context context, int dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }

    private static void fill(NumberPicker picker, String[] names, int selected, boolean cyclic) {
        // The old names are dropped first: a shorter list must not be shown against the old range.
        picker.setDisplayedValues(null);
        picker.setMinValue(0);
        picker.setMaxValue(names.length - 1);
        picker.setDisplayedValues(names);
        picker.setValue(selected);
        picker.setWrapSelectorWheel(cyclic);
    }

    private static int indexOf(String[] names, String name) {
        for (int i = 0; i < names.length; i++) {
            if (names[i].equals(name)) {
                return i;
            }
        }
        return 0;
    }

    private static String[] provinceNames() {
        String[] names = new String[REGIONS.length];
        for (int i = 0; i < REGIONS.length; i++) {
            names[i] = REGIONS[i][0][0];
        }
        return names;
    }

    private static String[] cityNames(int province) {
        String[][] rows = REGIONS[province];
        String[] names = new String[rows.length - 1];
        for (int i = 1; i < rows.length; i++) {
            names[i - 1] = rows[i][0];
        }
        return names;
    }

    private static String[] districtNames(int province, int city) {
        String[] row = REGIONS[province][city + 1];
        String[] names = new String[row.length - 1];
        System.arraycopy(row, 1, names, 0, names.length);
        return names;
    }

    /**
     * Told the choice when 确定 is tapped, or that the dialog was left without a choice. With
     * onlyShowProvinceAndCity(true) the district's name is empty.
     */
    public abstract static class OnCityItemClickListener {

        public void onSelected(ProvinceBean province, CityBean city, DistrictBean district) {
        }

        public void onCancel() {
        }
    }

    /**
     * The picker's look and its preselected names. Wheel item count and padding are kept but the
     * platform's NumberPicker has fixed ones.
     */
    public static class Builder {

        private final Context context;

        private int textSize = 18;

        private String title = "选择地区";

        private int backgroundPop = 0xa0000000;

        private String titleBackgroundColor = "#E9E9E9";

        private String titleTextColor = "#000000";

        private String confirmTextColor = "#000000";

        private String cancelTextColor = "#000000";

        private String province;

        private String city;

        private String district;

        private int textColor = Color.BLACK;

        private boolean provinceCyclic = true;

        private boolean cityCyclic = true;

        private boolean districtCyclic = true;

        private int visibleItemsCount = 5;

        private int itemPadding = 5;

        private boolean onlyShowProvinceAndCity;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder textSize(int textSize) {
            this.textSize = textSize;
            return this;
        }

        public Builder title(String title) {
            this.title = title;
            return this;
        }

        public Builder backgroundPop(int backgroundPop) {
            this.backgroundPop = backgroundPop;
            return this;
        }

        public Builder titleBackgroundColor(String titleBackgroundColor) {
            this.titleBackgroundColor = titleBackgroundColor;
            return this;
        }

        public Builder titleTextColor(String titleTextColor) {
            this.titleTextColor = titleTextColor;
            return this;
        }

        public Builder confirTextColor(String confirmTextColor) {
            this.confirmTextColor = confirmTextColor;
            return this;
        }

        public Builder cancelTextColor(String cancelTextColor) {
            this.cancelTextColor = cancelTextColor;
            return this;
        }

        public Builder province(String province) {
            this.province = province;
            return this;
        }

        public Builder city(String city) {
            this.city = city;
            return this;
        }

        public Builder district(String district) {
            this.district = district;
            return this;
        }

        public Builder textColor(int textColor) {
            this.textColor = textColor;
            return this;
        }

        public Builder provinceCyclic(boolean provinceCyclic) {
            this.provinceCyclic = provinceCyclic;
            return this;
        }

        public Builder cityCyclic(boolean cityCyclic) {
            this.cityCyclic = cityCyclic;
            return this;
        }

        public Builder districtCyclic(boolean districtCyclic) {
            this.districtCyclic = districtCyclic;
            return this;
        }

        public Builder visibleItemsCount(int visibleItemsCount) {
            this.visibleItemsCount = visibleItemsCount;
            return this;
        }

        public Builder itemPadding(int itemPadding) {
            this.itemPadding = itemPadding;
            return this;
        }

        public Builder onlyShowProvinceAndCity(boolean onlyShowProvinceAndCity) {
            this.onlyShowProvinceAndCity = onlyShowProvinceAndCity;
            return this;
        }

        public CityPickerView build() {
            return new CityPickerView(this);
        }
    }
}
