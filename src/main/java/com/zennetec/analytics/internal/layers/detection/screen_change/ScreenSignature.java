package com.zennetec.analytics.internal.layers.detection.screen_change;

import com.zennetec.analytics.constants.ConstantStrings;
import com.zennetec.analytics.internal.utils.JsonSerializable;
import com.zennetec.analytics.internal.utils.StringUtils2;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class ScreenSignature implements JsonSerializable {
    private List<String> elements;
    private String name;
    private String path;
    private String signature;

    public ScreenSignature(String windowName, String path, List<String> viewIds) throws Exception {
        this.name = windowName;
        this.path = path;
        this.elements = viewIds;
        if (windowName == null) {
            this.name = "";
        }
        if (path == null) {
            this.path = "";
        }
        computeSignature();
    }

    private void computeSignature() throws Exception {
        int screenElementsLen = 0;
        if (this.elements != null) {
            screenElementsLen = this.elements.size();
        }
        StringBuilder builder = new StringBuilder();
        builder.append(screenElementsLen);
        if (this.name != null) {
            builder.append(this.name);
        }
        if (this.path != null) {
            builder.append(this.path);
        }
        if (this.elements != null) {
            for (String elementId : this.elements) {
                builder.append(elementId);
            }
        }
        this.signature = String.format(ConstantStrings.decodeString(""), new Object[]{StringUtils2.digestStringHex(builder.toString())});
    }

    public List<String> getElements() {
        return this.elements;
    }

    public String getName() {
        return this.name;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    public void setElements(List<String> elements) {
        this.elements = elements;
    }

    @Override
    public JSONObject toJson() throws JSONException {
        JSONObject jso = new JSONObject();
        JSONArray elementsArray = new JSONArray();
        if (this.elements != null) {
            for (String value : this.elements) {
                elementsArray.put(value);
            }
        }
        jso.put(ConstantStrings.decodeString(""), this.signature);
        jso.put(ConstantStrings.decodeString(""), this.name);
        jso.put(ConstantStrings.decodeString(""), this.path);
        jso.put(ConstantStrings.decodeString(""), elementsArray);
        return jso;
    }

    public String getSignature() {
        return this.signature;
    }

    public String getPath() {
        return this.path;
    }

    public void setName(String name) {
        this.name = name;
    }
}
