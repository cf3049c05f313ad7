// Stand-in for the AWS SDK for Android, written for this project; not the SDK.
package com.amazonaws.mobileconnectors.dynamodbv2.dynamodbmapper;

import com.amazonaws.services.dynamodbv2.AmazonDynamoDBClient;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;

/** Loads items from text files under the folder in system property dynamodb.store. */
public class DynamoDBMapper {
  public static Builder builder() { return new Builder(); }

  /** Reads the item for hashKey, or null when there is none. */
  public <T> T load(Class<T> type, Object hashKey) {
    // Reads local files; the SDK loads the item through the client.
    String store = System.getProperty("dynamodb.store");
    Path file = store == null ? null : Paths.get(store, type.getSimpleName(), hashKey + ".txt");
    if (file == null || !Files.isRegularFile(file)) {
      return null;
    }
    try {
      Map<String, List<String>> props = new HashMap<>();
      for (String line : Files.readAllLines(file, StandardCharsets.UTF_8)) {
        int eq = line.indexOf('=');
        String name = eq < 0 ? "" : line.substring(0, eq).trim();
        if (!name.isEmpty() && !line.startsWith("#")) {
          String setter = "set" + Character.toUpperCase(name.charAt(0)) + name.substring(1);
          props.computeIfAbsent(setter, k -> new ArrayList<>()).add(line.substring(eq + 1));
        }
      }
      T item = type.getDeclaredConstructor().newInstance();
      for (Method m : type.getMethods()) {
        List<String> values = m.getParameterCount() == 1 ? props.remove(m.getName()) : null;
        if (values != null) {
          Class<?> p = m.getParameterTypes()[0];
          m.invoke(item, p == List.class ? values : parse(p, values.get(values.size() - 1)));
        }
      }
      return item;
    } catch (Exception e) {
      throw new RuntimeException(e);
    }
  }

  /** Converts a text value to the setter's parameter type. */
  private static Object parse(Class<?> p, String v) {
    String t = v.trim();
    if (p == int.class || p == Integer.class) return Integer.valueOf(t);
    if (p == long.class || p == Long.class) return Long.valueOf(t);
    if (p == boolean.class || p == Boolean.class) return Boolean.valueOf(t);
    return v;
  }

  /** Builds mappers. */
  public static class Builder {
    /**
     * The client is ignored here.
     */
    public Builder dynamoDBClient(AmazonDynamoDBClient client) { return this; }
    public DynamoDBMapper build() { return new DynamoDBMapper(); }
  }
}
