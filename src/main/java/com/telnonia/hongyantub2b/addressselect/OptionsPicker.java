/*
 * Drives up to three WheelView columns in a given view as a picker over nested option lists, where
 * column two lists the children of the item chosen in column one and column three lists the
 * children of the chosen pair. setPicker stores the nested lists, fills each wheel's
 * ArrayWheelAdapter from the first branch and hides any column whose list is null. When linkage is
 * on, setPicker also installs listeners that rebuild the lower adapters as an upper wheel moves,
 * clamping old positions into the new lists. setNonLinkagePicker instead fills each column from an
 * independent flat list, and the style setters push one value to all three wheels.
 */
package com.telnonia.hongyantub2b.addressselect;

import android.graphics.Typeface;
import android.view.View;

import com.telnonia.hongyantub2b.R;

import java.util.List;

public class OptionsPicker<T> {
    private View view;
    /**
     * Each wheel is looked up once in the constructor, and every method calls into all three, so
     * the view passed in must hold a WheelView under each of the three ids.
     */
    private WheelView wheelOptions1;
    private WheelView wheelOptions2;
    private WheelView wheelOptions3;
    private List<T> options1Items; //选项1列表数据
    /**
     * For the linked mode, options2Items.get(i) is column two's list for column-one index i, and
     * options3Items.get(i).get(j) is column three's list for the pair (i, j), so the indices must
     * line up with options1Items.
     */
    private List<List<T>> options2Items; //选项2列表数据
    private List<List<List<T>>> options3Items;//选项3列表数据
    /**
     * Set only by setNonLinkagePicker; getCurrentItems and refreshAdapters read the nested lists,
     * not these.
     */
    private List<T> options2ItemsFlat; //选项2列表数据
    private List<T> options3ItemsFlat;//选项3列表数据

    /**
     * Fixed in the constructor; it decides whether setPicker attaches the cascading listeners and
     * whether setCurrentItems rebuilds the lower adapters before moving the wheels.
     */
    private boolean linkage;//联动标志位

    /**
     * Both listeners are recreated on every setPicker call, and options1Listener calls
     * options2Listener directly, so moving column one refreshes column three too.
     */
    private OnOptionSelectListener options1Listener;
    private OnOptionSelectListener options2Listener;

    /**
     * Style values are kept so the matching apply method can push one value to all three wheels;
     * lineSpacingMultiplier starts at 1.6 but reaches the wheels only through
     * setLineSpacingMultiplier.
     */
    int textColorOut;
    int textColorCenter;
    int dividerColor;
    private WheelView.DividerType dividerType;
    float lineSpacingMultiplier = 1.6F;

    /**
     * linkage is unboxed into a boolean field, so passing null throws a NullPointerException.
     */
    public OptionsPicker(View view, Boolean linkage) {
        this.linkage = linkage;
        this.view = view;
        wheelOptions1 = (WheelView) view.findViewById(R.id.options1);
        wheelOptions2 = (WheelView) view.findViewById(R.id.options2);
        wheelOptions3 = (WheelView) view.findViewById(R.id.options3);
    }

    public View getView() {
        return view;
    }

    public void setView(View view) {
        this.view = view;
    }

    /**
     * @param options1Items 选项1的数据
     * @param options2Items 选项2的数据
     * @param options3Items 选项3的数据
     */
    public void setPicker(List<T> options1Items,
                          List<List<T>> options2Items,
                          List<List<List<T>>> options3Items) {
        this.options1Items = options1Items;
        this.options2Items = options2Items;
        this.options3Items = options3Items;
        // len is 4 for three columns, 8 when options3Items is null and 12 when options2Items is
        // null; the second check runs last, so with both lower lists null the value is 12.
        int len = 4;
        if (this.options3Items == null) len = 8;//如果显示两列的时候
        if (this.options2Items == null) len = 12;//如果只显示一列的时候
        // 初始化选项1
        wheelOptions1.setAdapter(new ArrayWheelAdapter<T>(this.options1Items, len));
        wheelOptions1.setCurrentItem(0);
        // 初始化选项2
        if (this.options2Items != null) {

            // Column two starts on the first branch, so options2Items must hold at least one list.
            wheelOptions2.setAdapter(new ArrayWheelAdapter<T>(this.options2Items.get(0)));
        }
        wheelOptions2.setCurrentItem(wheelOptions1.getCurrentItem());
        // 初始化选项3
        if (this.options3Items != null) {
            // Column three starts on branch (0, 0), so options3Items.get(0) must hold at least one
            // list.
            wheelOptions3.setAdapter(new ArrayWheelAdapter<T>(this.options3Items.get(0).get(0)));
        }
        wheelOptions3.setCurrentItem(wheelOptions3.getCurrentItem());
        //选项是字符串
        wheelOptions1.setIsOptions(true);
        wheelOptions2.setIsOptions(true);
        wheelOptions3.setIsOptions(true);

        // A null list hides its column with GONE, so a one- or two-column picker takes no space
        // for the missing wheels.
        if (this.options2Items == null)
            wheelOptions2.setVisibility(View.GONE);
        else
            wheelOptions2.setVisibility(View.VISIBLE);

        if (this.options3Items == null)
            wheelOptions3.setVisibility(View.GONE);
        else
            wheelOptions3.setVisibility(View.VISIBLE);


        options1Listener = new OnOptionSelectListener() {
            @Override
            public void onOptionSelect(int options1) {
                int opt2Select = 0;
                //联动
                if (OptionsPicker.this.options2Items != null) {
                    opt2Select = wheelOptions2.getCurrentItem(); //上一个opt2位置
                    //新联动的item多出的需要校正位置到最后一个
                    opt2Select = opt2Select >= OptionsPicker.this.options2Items.get(options1).size() - 1 ? OptionsPicker.this.options2Items.get(options1).size() - 1 : opt2Select;
                    //刷新opt2数据
                    wheelOptions2.setAdapter(new ArrayWheelAdapter<T>(OptionsPicker.this.options2Items.get(options1)));
                    wheelOptions2.setCurrentItem(opt2Select);//刷新
                }

                //联动2
                if (OptionsPicker.this.options3Items != null) {
                    // Rebuilds column three for the new first-column choice, using the clamped
                    // column-two index.
                    options2Listener.onOptionSelect(opt2Select);
                }

            }
        };


        options2Listener = new OnOptionSelectListener() {
            @Override
            public void onOptionSelect(int options2) {
                // Clamps column one's index into options3Items, then the column-two index into
                // that branch: with column one at 1 and a 3-item branch, an options2 of 4 becomes
                // 2.
                if (OptionsPicker.this.options3Items != null) {
                    int opt1Select = wheelOptions1.getCurrentItem();
                    opt1Select = opt1Select >= OptionsPicker.this.options3Items.size() - 1 ? OptionsPicker.this.options3Items.size() - 1 : opt1Select;

                    options2 = options2 >= OptionsPicker.this.options2Items.get(opt1Select).size() - 1 ? OptionsPicker.this.options2Items.get(opt1Select).size() - 1 : options2;
                    // The previous column-three index is kept when it still fits the new list;
                    // otherwise it moves to that list's last index.
                    int opt3 = wheelOptions3.getCurrentItem();//上一个opt3的旧位置
                    opt3 = opt3 >= OptionsPicker.this.options3Items.get(opt1Select).get(options2).size() - 1 ?
                            OptionsPicker.this.options3Items.get(opt1Select).get(options2).size() - 1 : opt3;
                    wheelOptions3.setAdapter(new ArrayWheelAdapter<T>(OptionsPicker.this.options3Items.get(OptionsPicker.this.wheelOptions1.getCurrentItem()).get(options2)));
                    wheelOptions3.setCurrentItem(opt3);
                }
            }
        };

        // 添加联动监听
        if (options2Items != null && linkage)
            wheelOptions1.setOnItemSelectedListener(options1Listener);
        // Column two only needs a listener when a third column exists, because its listener only
        // rebuilds column three.
        if (options3Items != null && linkage)
            wheelOptions2.setOnItemSelectedListener(options2Listener);
    }

    /**
     * 不联动情况下
     *
     * @param options1Items
     * @param options2ItemsFlat
     * @param options3ItemsFlat
     */

    public void setNonLinkagePicker(List<T> options1Items,
                                    List<T> options2ItemsFlat,
                                    List<T> options3ItemsFlat) {
        this.options1Items = options1Items;
        // Only the flat fields are written here; options2Items and options3Items keep whatever an
        // earlier setPicker stored, and getCurrentItems still reads those.
        this.options2ItemsFlat = options2ItemsFlat;
        this.options3ItemsFlat = options3ItemsFlat;
        // Same len rule as setPicker: 4, 8 or 12 for three, two or one visible columns.
        int len = 4;
        if (this.options3ItemsFlat == null) len = 8;//如果显示两列的时候
        if (this.options2ItemsFlat == null) len = 12;//如果只显示一列的时候
        // 初始化选项1
        wheelOptions1.setAdapter(new ArrayWheelAdapter<T>(this.options1Items, len));
        wheelOptions1.setCurrentItem(0);
        // 初始化选项2
        if (this.options2ItemsFlat != null) {
            // Each lower column shows its whole flat list regardless of column one, and no
            // selection listeners are attached.
            wheelOptions2.setAdapter(new ArrayWheelAdapter<T>(this.options2ItemsFlat));
        }
        wheelOptions2.setCurrentItem(wheelOptions1.getCurrentItem());
        // 初始化选项3
        if (this.options3ItemsFlat != null) {
            wheelOptions3.setAdapter(new ArrayWheelAdapter<T>(this.options3ItemsFlat));
        }
        wheelOptions3.setCurrentItem(wheelOptions3.getCurrentItem());
        //选项是字符串
        wheelOptions1.setIsOptions(true);
        wheelOptions2.setIsOptions(true);
        wheelOptions3.setIsOptions(true);

        if (this.options2ItemsFlat == null)
            wheelOptions2.setVisibility(View.GONE);
        else
            wheelOptions2.setVisibility(View.VISIBLE);

        if (this.options3ItemsFlat == null)
            wheelOptions3.setVisibility(View.GONE);
        else
            wheelOptions3.setVisibility(View.VISIBLE);
    }

    /**
     * 设置选项的单位
     *
     * @param label1 单位
     * @param label2 单位
     * @param label3 单位
     */
    public void setLabels(String label1, String label2, String label3) {
        // A null label is skipped, so that wheel keeps whatever label it already had.
        if (label1 != null)
            wheelOptions1.setLabel(label1);
        if (label2 != null)
            wheelOptions2.setLabel(label2);
        if (label3 != null)
            wheelOptions3.setLabel(label3);
    }

    /**
     * 设置是否循环滚动
     *
     * @param cyclic 是否循环
     */
    public void setCyclic(boolean cyclic) {
        wheelOptions1.setCyclic(cyclic);
        wheelOptions2.setCyclic(cyclic);
        wheelOptions3.setCyclic(cyclic);
    }


    public void setTypeface(Typeface font) {
        wheelOptions1.setTypeface(font);
        wheelOptions2.setTypeface(font);
        wheelOptions3.setTypeface(font);
    }

    /**
     * 分别设置第一二三级是否循环滚动
     */
    public void setCyclicEach(boolean cyclic1, boolean cyclic2, boolean cyclic3) {
        wheelOptions1.setCyclic(cyclic1);
        wheelOptions2.setCyclic(cyclic2);
        wheelOptions3.setCyclic(cyclic3);
    }


    /**
     * 返回当前选中的结果对应的位置数组
     *
     * @return
     */
    public int[] getCurrentItems() {
        // Indices for columns two and three reset to 0 when the wheel's index lies past the end of
        // the branch chosen above: with column one at 2, a 4-item branch and column two at 6, the
        // result is 0. Without nested data, the raw wheel indices are returned.
        int[] currentItems = new int[3];
        currentItems[0] = wheelOptions1.getCurrentItem();
        if (options2Items != null && options2Items.size() > 0) {
            currentItems[1] = wheelOptions2.getCurrentItem() > options2Items.get(currentItems[0]).size() - 1 ? 0 : wheelOptions2.getCurrentItem();
        } else {
            currentItems[1] = wheelOptions2.getCurrentItem();
        }

        if (options3Items != null && options3Items.size() > 0) {
            currentItems[2] = wheelOptions3.getCurrentItem() > (options3Items.get(currentItems[0]).get(currentItems[1]).size() - 1) ? 0 : wheelOptions3.getCurrentItem();
        } else {
            currentItems[2] = wheelOptions3.getCurrentItem();
        }
        return currentItems;


    }

    /**
     * 设置选中项的位置
     * 分三个级别索引，0，1，2。
     *
     * @param option1 一级索引
     * @param option2 二级索引
     * @param option3 三级索引
     */
    public void setCurrentItems(int option1, int option2, int option3) {
        // With linkage, the lower adapters are rebuilt for option1 and option2 first, so option2
        // and option3 index into the right lists; without it, the wheels are only moved.
        if (linkage)
            refreshAdapters(option1, option2, option3);
        wheelOptions1.setCurrentItem(option1);
        wheelOptions2.setCurrentItem(option2);
        wheelOptions3.setCurrentItem(option3);
    }

    /**
     * option1 and option2 must be valid indices into the nested lists, otherwise List.get throws
     * IndexOutOfBoundsException.
     */
    private void refreshAdapters(int option1, int option2, int option3) {
        if (options2Items != null) {
            wheelOptions2.setAdapter(new ArrayWheelAdapter<T>(options2Items.get(option1)));
            wheelOptions2.setCurrentItem(option2);
        }
        if (options3Items != null) {
            wheelOptions3.setAdapter(new ArrayWheelAdapter<T>(options3Items.get(option1).get(option2)));
            wheelOptions3.setCurrentItem(option3);

        }
    }


    /**
     * Each style setter stores its value and then applies it to all three wheels through the
     * matching private method.
     */
    public void setLineSpacingMultiplier(float lineSpacingMultiplier) {
        this.lineSpacingMultiplier = lineSpacingMultiplier;
        applyLineSpacing();
    }

    public void setDividerColor(int dividerColor) {
        this.dividerColor = dividerColor;
        applyDividerColor();
    }

    public void setDividerType(WheelView.DividerType dividerType) {
        this.dividerType = dividerType;
        applyDividerType();
    }

    public void setTextColorCenter(int textColorCenter) {
        this.textColorCenter = textColorCenter;
        applyTextColorCenter();
    }

    public void setTextColorOut(int textColorOut) {
        this.textColorOut = textColorOut;
        applyTextColorOut();
    }

    public void setTextSize(int textSize) {
        float size = textSize;
        wheelOptions1.setTextSize(size);
        wheelOptions2.setTextSize(size);
        wheelOptions3.setTextSize(size);
    }

    /**
     * Label 是否只显示中间选中项的
     *
     * @param isCenterLabel
     */
    public void setIsOptions(Boolean isCenterLabel) {
        // Forwards the flag to isCenterLabel on each wheel, not to the wheels' setIsOptions, which
        // only the two picker setup methods call.
        wheelOptions1.isCenterLabel(isCenterLabel);
        wheelOptions2.isCenterLabel(isCenterLabel);
        wheelOptions3.isCenterLabel(isCenterLabel);

    }

    private void applyLineSpacing() {
        wheelOptions1.setLineSpacingMultiplier(lineSpacingMultiplier);
        wheelOptions2.setLineSpacingMultiplier(lineSpacingMultiplier);
        wheelOptions3.setLineSpacingMultiplier(lineSpacingMultiplier);
    }

    private void applyTextColorOut() {
        wheelOptions1.setTextColorOut(textColorOut);
        wheelOptions2.setTextColorOut(textColorOut);
        wheelOptions3.setTextColorOut(textColorOut);
    }

    private void applyTextColorCenter() {
        wheelOptions1.setTextColorCenter(textColorCenter);
        wheelOptions2.setTextColorCenter(textColorCenter);
        wheelOptions3.setTextColorCenter(textColorCenter);
    }

    private void applyDividerColor() {
        wheelOptions1.setDividerColor(dividerColor);
        wheelOptions2.setDividerColor(dividerColor);
        wheelOptions3.setDividerColor(dividerColor);
    }

    private void applyDividerType() {
        wheelOptions1.setDividerType(dividerType);
        wheelOptions2.setDividerType(dividerType);
        wheelOptions3.setDividerType(dividerType);
    }
}
