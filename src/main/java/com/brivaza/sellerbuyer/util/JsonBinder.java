/*
 * Fills an object's fields from a Gson JsonObject using reflection, so fields can be set without a
 * matching constructor. Fields are collected from the class and each superclass up to Object.
 * Fields that are final, static or marked @Expose(deserialize = false) are skipped. Each remaining
 * field is looked up first by its AlternateName keys in order, then by its SerializedName or its
 * own name. A key found in the JSON is deserialized by Gson into the field's declared type; a key
 * that is missing leaves the field unchanged.
 */
package com.brivaza.sellerbuyer.util;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Arrays;

public class JsonBinder
{
  public static void populateFields(Object instance, JsonObject attrs, Gson gson)
    throws IllegalAccessException
  {
    Class c = instance.getClass();
    ArrayList<Field> fields = new ArrayList<Field>();

    // Subclass fields are listed before superclass ones, and private superclass fields are
    // included.
    while (c != Object.class)
    {
      Field[] classFields = c.getDeclaredFields();
      if (classFields != null) {
        fields.addAll(Arrays.asList(classFields));
      }
      c = c.getSuperclass();
    }

    for (Field field : fields) {
      int modifiers = field.getModifiers();
      // skip final and static fields
      if (((modifiers & Modifier.FINAL) > 0) || ((modifiers & Modifier.STATIC) > 0))
        continue;
      Expose expose = field.getAnnotation(Expose.class);
      if ((expose != null) && (!expose.deserialize())) {
        continue;
      }
      JsonElement elem = null;
      AlternateName alternateName = field.getAnnotation(AlternateName.class);
      if (alternateName != null)
      {
        String[] names = alternateName.names();
        // The first alternate key present wins. Example: names {"uid", "user_id"} on field id
        // tries uid, then user_id, then "id".
        for (String name : names) {
          elem = attrs.get(name);
          if (elem != null) {
            break;
          }
        }

      }

      if (elem == null) {
        SerializedName sname = field.getAnnotation(SerializedName.class);
        String name = sname != null ? sname.value() : field.getName();
        elem = attrs.get(name);
      }
      // A JSON null is a JsonNull element, not Java null, so it still reaches fromJson and sets
      // the field to null.
      if (elem != null) {
        Object value = gson.fromJson(elem, field.getType());
        field.setAccessible(true);
        field.set(instance, value);
      }
    }
  }
}
