/*
 * Builds one Gson lazily under the class lock and reuses it afterwards. Its only customization is
 * the Date adapter, which nullSafe wraps so that a JSON null reads as null and a null Date is
 * written as null.
 */
package com.alteria.amusewords.utils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParseException;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 共享的 Gson。日期写成 "yyyy-MM-dd HH:mm:ss"；读取时也接受 "yyyy-MM-dd" 和毫秒数。
 */
public class GsonUtil {

    private static final String[] DATE_PATTERNS = {"yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd"};

    private static Gson gson;

    public static synchronized Gson instance() {
        if (gson == null) {
            gson = new GsonBuilder().registerTypeAdapter(Date.class, new DateAdapter().nullSafe()).create();
        }
        return gson;
    }

    private static class DateAdapter extends TypeAdapter<Date> {

        @Override
        public void write(JsonWriter out, Date value) throws IOException {
            // A new formatter per call, because the Gson is shared across threads and
            // SimpleDateFormat instances are not thread-safe.
            out.value(new SimpleDateFormat(DATE_PATTERNS[0], Locale.US).format(value));
        }

        @Override
        public Date read(JsonReader in) throws IOException {
            // A JSON number is read as milliseconds since the epoch.
            if (in.peek() == JsonToken.NUMBER) {
                return new Date(in.nextLong());
            }
            String text = in.nextString();
            // Patterns are tried in array order, so the full date-time form is tried first and the
            // date-only form gives local midnight. parse accepts a matching prefix, so any text
            // after the date is ignored.
            for (String pattern : DATE_PATTERNS) {
                try {
                    return new SimpleDateFormat(pattern, Locale.US).parse(text);
                } catch (ParseException e) {
                    // 尝试下一种格式
                }
            }
            throw new JsonParseException("无法解析的日期：" + text);
        }
    }
}
