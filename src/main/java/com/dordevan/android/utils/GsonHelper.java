/*
 * Provides one shared Gson that reads a JSON null string as an empty string and writes File values
 * as an object holding only their path. getInstance creates the helper once under a class lock.
 * getGson builds the Gson lazily into a static field on first call. The String adapter reaches
 * Gson through the factory, while the File adapter is registered for File and its subclasses.
 */
package com.dordevan.android.utils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.File;
import java.io.IOException;

/**
 * GSON 工具类
 */
public class GsonHelper {
    /**
     * 其实是SingleTon实现
     */
    public static GsonHelper instance;
    public static Gson gson;

    /**
     * The lock is taken on every call, so concurrent first calls still create only one instance.
     */
    public static GsonHelper getInstance() {

        synchronized (GsonHelper.class) {
            if (instance == null) {

                instance = new GsonHelper();

            }

        }
        return instance;

    }

    public Gson getGson() {

        if (gson == null) {

            gson = new GsonBuilder().registerTypeAdapterFactory(new StringTypeAdapterFactory())
                    .registerTypeHierarchyAdapter(File.class, new FileTypeAdapter()).create();

        }
        return gson;

    }

    /**
     * 读取时 JSON 中的 null 会被转换为 "" (空字符串)
     */
    public class StringTypeAdapter extends TypeAdapter<String> {
        @Override
        public void write(JsonWriter out, String value) throws IOException {

            // Null is written as JSON null, so a null string that is written and then read back
            // comes back as "".
            if (value == null) {
                out.nullValue();
            } else {
                out.value(value);
            }
        }

        @Override
        public String read(JsonReader reader) throws IOException {
            if (reader.peek() == JsonToken.NULL) {
                reader.nextNull();
                return "";
            }

            // nextString also accepts a number token and returns its text.
            return reader.nextString();

        }
    }

    /**
     * File 按 {"path": "..."} 读写（与反射得到的格式相同，JDK 9 以上不能反射 File）
     */
    public class FileTypeAdapter extends TypeAdapter<File> {
        @Override
        public void write(JsonWriter out, File value) throws IOException {
            if (value == null) {
                out.nullValue();
            } else {
                out.beginObject().name("path").value(value.getPath()).endObject();
            }
        }

        @Override
        public File read(JsonReader reader) throws IOException {
            if (reader.peek() == JsonToken.NULL) {
                reader.nextNull();
                return null;
            }
            // Starts as "", so an object with no "path" key reads as new File(""). Unknown keys
            // are skipped.
            String path = "";
            reader.beginObject();
            while (reader.hasNext()) {
                if ("path".equals(reader.nextName())) {
                    path = reader.nextString();
                } else {
                    reader.skipValue();
                }
            }
            reader.endObject();
            return new File(path);
        }
    }

    /**
     * 只为 String 类型提供 StringTypeAdapter，其他类型返回 null
     */
    public class StringTypeAdapterFactory<T> implements TypeAdapterFactory {
        @Override
        public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {

            // A null return makes Gson try its other factories, so only an exact String type gets
            // this adapter.
            Class<T> rawType = (Class<T>) type.getRawType();
            if (rawType != String.class) {

                return null;
            }
            return (TypeAdapter<T>) new StringTypeAdapter();

        }
    }
}
