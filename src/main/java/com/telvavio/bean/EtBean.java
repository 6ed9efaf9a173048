package com.telvavio.bean;

// EventBus event; type is the event tag.
public class EtBean {
    private String type;

    /**
     * There is no setter, so the tag cannot change once posted.
     */
    public EtBean(String type) {
        this.type = type;
    }

    public String getType() { return type; }
}
