package com.telvavio.bean;

// One Excel export row: name, age and boy are the 来源app, 来源模块 and 手机号 columns.
public class DemoBean {
    private String name;
    private String age;
    private String boy;

    /**
     * Nothing is checked; nulls go into the row as given.
     */
    public DemoBean(String name, String age, String boy) {
        this.name = name;
        this.age = age;
        this.boy = boy;
    }

    public String getName() { return name; }
    public String getAge() { return age; }
    public String isBoy() { return boy; }
}
