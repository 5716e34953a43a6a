/*
 * Builds a mutable three-level region tree for the address pickers: a province holds CityBeanX
 * cities, and each city holds CityBean counties. Every level carries a name and a value. All
 * fields have setters, so the screens can fill the tree by hand. The province object also carries
 * the picker's level and two positions, which the screens set and read.
 */
package com.telnonia.hongyantub2b.bean;

import java.util.ArrayList;

/**
 * A province for the address pickers, built by the screens from AllAddressBean: name, value (area
 * code) and its cities, each with its counties.
 */
public class CityInfoBean {

    private String name;
    private String value;
    /**
     * Holds this province's cities. In CityBeanX a field of the same name holds counties, so the
     * name alone does not tell the level.
     */
    private ArrayList<CityBeanX> city;
    /** Level the picker list shows (0 provinces, 1 cities, 2 counties), kept on the first element. */
    private int addressType;
    /**
     * Both positions are plain ints that default to 0, so until they are set they point at the
     * first entry.
     */
    private int provincePosition;
    private int cityPosition;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public ArrayList<CityBeanX> getCity() {
        return city;
    }

    public void setCity(ArrayList<CityBeanX> city) {
        this.city = city;
    }

    public int getAddressType() {
        return addressType;
    }

    public void setAddressType(int addressType) {
        this.addressType = addressType;
    }

    public int getProvincePosition() {
        return provincePosition;
    }

    public void setProvincePosition(int provincePosition) {
        this.provincePosition = provincePosition;
    }

    public int getCityPosition() {
        return cityPosition;
    }

    public void setCityPosition(int cityPosition) {
        this.cityPosition = cityPosition;
    }

    /**
     * A city and its counties.
     */
    public static class CityBeanX {

        private String name;
        private String value;
        /**
         * Holds the counties of this city, or null until setCity is called.
         */
        private ArrayList<CityBean> city;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }

        public ArrayList<CityBean> getCity() {
            return city;
        }

        public void setCity(ArrayList<CityBean> city) {
            this.city = city;
        }

        /**
         * A county.
         */
        public static class CityBean {

            private String name;
            private String value;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getValue() {
                return value;
            }

            public void setValue(String value) {
                this.value = value;
            }
        }
    }
}
