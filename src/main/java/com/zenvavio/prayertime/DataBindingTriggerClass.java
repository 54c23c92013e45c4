package com.zenvavio.prayertime;

// empty class to trigger DataBinding code generation
public class DataBindingTriggerClass {

}
