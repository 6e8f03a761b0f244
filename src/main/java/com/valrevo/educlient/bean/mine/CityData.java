/*
 * Wraps a list of cities, each just a code and a name read through getters; City is an inner
 * class, so every instance is tied to an enclosing CityData.
 */
package com.valrevo.educlient.bean.mine;

import com.valrevo.educlient.bean.HttpBaseBean;

import java.util.List;

public class CityData extends HttpBaseBean {

    private List<City> data;

    public List<City> getData() {
        return data;
    }

    public class City {

        private String code;
        private String name;

        public String getCode() {
            return code;
        }

        public String getName() {
            return name;
        }
    }
}
