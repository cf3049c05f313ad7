package com.mideto.tables.style;

import java.util.Map;

/**
 * A named set of colours, sizes and bitmaps, by key.
 */
public class Style {
  private int type;
  private String name;
  private Map<String, Object> properties;

  public void setType(int type) {
    this.type = type;
  }

  public void setName(String name) {
    this.name = name;
  }

  public void setProperties(Map<String, Object> properties) {
    this.properties = properties;
  }

  /**
   * Null until setProperties is called; colours are read from it as Integer and sizes as Float.
   */
  public Map<String, Object> getValues() {
    return properties;
  }
}
