/*
 * Maps a reverse-geocoding reply into nested read-only types: status at the top, then a result
 * holding the point, address parts, a list of nearby places and a text description. Each nested
 * object is null unless the reply fills it, so check status first and then each level before going
 * down.
 */
package com.telnonia.hongyantub2b.bean;

import java.util.List;

/**
 * Baidu's reverse geocoding result (geocoder/v2, renderReverse): status 0 when found, the point,
 * its address parts, nearby POIs and a description.
 */
public class LocationInfo {

    /**
     * Primitive, so a reply without a status also reads as 0, the found value. Test result for
     * null as well.
     */
    private int status;
    private ResultBean result;

    public int getStatus() {
        return status;
    }

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {

        private LocationBean location;
        private AddressComponentBean addressComponent;
        /**
         * PoisBean keeps only a name, so that is all a caller can read of each place.
         */
        private List<PoisBean> pois;
        private String sematic_description;

        public LocationBean getLocation() {
            return location;
        }

        public AddressComponentBean getAddressComponent() {
            return addressComponent;
        }

        public List<PoisBean> getPois() {
            return pois;
        }

        public String getSematic_description() {
            return sematic_description;
        }

        public static class LocationBean {

            /**
             * Primitive doubles, so a missing point reads as 0.0, 0.0. That is a real coordinate,
             * so it cannot serve as a presence check.
             */
            private double lat;
            private double lng;

            public double getLat() {
                return lat;
            }

            public double getLng() {
                return lng;
            }
        }

        public static class AddressComponentBean {

            private String province;
            private String city;
            private String district;
            private String street;
            private String street_number;

            public String getProvince() {
                return province;
            }

            public String getCity() {
                return city;
            }

            public String getDistrict() {
                return district;
            }

            public String getStreet() {
                return street;
            }

            public String getStreet_number() {
                return street_number;
            }
        }

        public static class PoisBean {

            private String name;

            public String getName() {
                return name;
            }
        }
    }
}
