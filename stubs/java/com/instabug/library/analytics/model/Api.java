package com.instabug.library.analytics.model;

/**
 * Stand-in for the bug-reporting SDK's API description, which is not served: the app's UiHelpers
 * builds a named, typed parameter.
 */
public class Api {

    public static class Parameter {
        public String name;
        public Class type;

        public Parameter setName(String name) {
            this.name = name;
            return this;
        }

        public Parameter setType(Class type) {
            this.type = type;
            return this;
        }
    }
}
