// Stand-in for the CM login SDK's answer object: the account fields by name.
package com.cleanmaster.sdk.cmloginsdkjar.model;

import java.util.HashMap;
import java.util.Map;

public class CmRawObject {
    private final Map<String, String> fields;

    public CmRawObject(Map<String, String> fields) {
        this.fields = new HashMap<>(fields);
    }

    public String getString(String name) {
        return fields.get(name);
    }
}
