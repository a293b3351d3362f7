// Stand-in for the analytics SDK (vn.ants.insight): one item of a tracked event.
package vn.ants.insight.tools;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Item {
    private String id;
    private String title;
    private String type;
    private String category;
    private String position;
    private double value;
    private final List<String> keywords = new ArrayList<>();
    private final Map<String, String> customFields = new HashMap<>();

    public Item setId(String id) {
        this.id = id;
        return this;
    }

    public Item setTitle(String title) {
        this.title = title;
        return this;
    }

    public Item setType(String type) {
        this.type = type;
        return this;
    }

    public Item setCategory(String category) {
        this.category = category;
        return this;
    }

    public Item addKeywords(List<String> keywords) {
        this.keywords.addAll(keywords);
        return this;
    }

    public Item setPosition(String position) {
        this.position = position;
        return this;
    }

    public Item setValue(double value) {
        this.value = value;
        return this;
    }

    public Item addCustomFields(Map<String, String> customFields) {
        this.customFields.putAll(customFields);
        return this;
    }

    @Override
    public String toString() {
        return String.format("{id=%s, title=%s, type=%s, category=%s, keywords=%s, position=%s, value=%s, fields=%s}",
                id, title, type, category, keywords, position, value, customFields);
    }
}
