package com.jalriria.tiannong.ui.login.base;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * Carries a form map through an Intent extra. The map is copied into a HashMap so it serialises.
 */
public class SerializableMap implements Serializable {

    private Map<String, Object> map;

    public Map<String, Object> getMap() {
        return map;
    }

    public void setMap(Map<String, Object> map) {
        this.map = map == null ? null : new HashMap<>(map);
    }
}
