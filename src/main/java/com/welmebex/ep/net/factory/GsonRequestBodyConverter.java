package com.welmebex.ep.net.factory;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonWriter;

import j.c0;
import j.x;

import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.net.URLEncoder;
import java.nio.charset.Charset;

import k.m;

import retrofit2.Converter;

public final class GsonRequestBodyConverter<T> implements Converter<T, c0> {
  /**
   * Every body, plain string or JSON, is labelled with this media type.
   */
  public static final x    jsonMediaType   = x.b("application/vnd.ehking-v1.0+json");
  private static final Charset utf8            = Charset.forName("UTF-8");

  private final Gson         gson;
  private final TypeAdapter<T> typeAdapter;

  GsonRequestBodyConverter(Gson gson, TypeAdapter<T> typeAdapter) {
    this.gson = gson;
    this.typeAdapter = typeAdapter;
  }

  @Override
  public c0 convert(T value) throws IOException {
    // String bodies bypass Gson and are URL-encoded, e.g. "a b&c" becomes "a+b%26c". They are
    // still sent under the JSON media type.
    if (value instanceof String) {
      // 字符串请求体先做 URL 编码
      String str = URLEncoder.encode((String) value, "UTF-8");
      return RequestBodyFactory.Companion.create(jsonMediaType,str);
    } else {
      m buffer = new m();
      Writer writer = new OutputStreamWriter(buffer.I(), utf8);
      JsonWriter jsonWriter = gson.newJsonWriter(writer);
      typeAdapter.write(jsonWriter, value);
      // Closing the JsonWriter flushes the OutputStreamWriter into the buffer before it is read.
      jsonWriter.close();
      return RequestBodyFactory.Companion.create(jsonMediaType, buffer.h());
    }
  }
}
