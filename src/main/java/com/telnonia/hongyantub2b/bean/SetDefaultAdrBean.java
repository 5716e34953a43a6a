package com.telnonia.hongyantub2b.bean;

/**
 * Reply of making an address the default (User.SetDefaultAddress): data.data is true when done.
 */
public class SetDefaultAdrBean extends RetBean<SetDefaultAdrBean.DataBean> {

    public static class DataBean {

        private boolean data;
        private String msg;

        public boolean isData() {
            return data;
        }

        public String getMsg() {
            return msg;
        }
    }
}
