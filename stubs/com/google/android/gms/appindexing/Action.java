// Stand-in for Google app indexing's user action on an indexed item.
package com.google.android.gms.appindexing;

/**
 * Its Builder drops the type, object and status it is given; Google's keeps them in the built
 * Action.
 */
public class Action {
    public static final String TYPE_VIEW = "http://schema.org/ViewAction";
    public static final String STATUS_TYPE_COMPLETED = "http://schema.org/CompletedActionStatus";

    public static class Builder {
        public Builder(String type) {
        }

        public Builder setObject(Thing thing) {
            return this;
        }

        public Builder setActionStatus(String status) {
            return this;
        }

        public Action build() {
            return new Action();
        }
    }
}
