/*
 * Holds one log entry's content text and its list of picture strings; the list is null if never
 * set.
 */
package com.mimevo.qualitygoods.bean;

import java.util.List;

/**
 * 协商记录
 */
public class RefundLogBean {
    private String content;
    private List<String> pic;

    public String getContent() {
        return content;
    }

    public List<String> getPic() {
        return pic;
    }
}
