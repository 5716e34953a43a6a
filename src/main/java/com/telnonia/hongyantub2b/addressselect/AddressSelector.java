package com.telnonia.hongyantub2b.addressselect;

import android.app.Dialog;
import android.content.Context;

import com.telnonia.hongyantub2b.R;

/**
 * 地址选择对话框 (the wheel-based province/city/county picker dialog); EditAddressActivity only
 * dismisses it when it is destroyed.
 */
public class AddressSelector extends Dialog {

    public AddressSelector(Context context) {
        super(context, R.style.myDialogStyle);
    }
}
