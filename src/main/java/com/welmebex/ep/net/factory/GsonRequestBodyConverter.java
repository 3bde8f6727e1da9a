/*
 * Serializes Retrofit request bodies, labelling both paths with one fixed vendor JSON media type.
 * String values are URL-encoded and sent as that text. Any other value is written as JSON by the
 * Gson adapter into an in-memory buffer.
 */
package com.welmebex.ep.net.factory;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonWriter;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.net.URLEncoder;
import java.nio.charset.Charset;

import okio.Buffer;

import retrofit2.Converter;

public final class GsonRequestBodyConverter<T> implements Converter<T, RequestBody> {
  public static final MediaType jsonMediaType = MediaType.get("application/vnd.ehking-v1.0+json");
  private static final Charset utf8            = Charset.forName("UTF-8");

  private final Gson         gson;
  private final TypeAdapter<T> typeAdapter;

  GsonRequestBodyConverter(Gson gson, TypeAdapter<T> typeAdapter) {
    this.gson = gson;
    this.typeAdapter = typeAdapter;
  }

  @Override
  public RequestBody convert(T value) throws IOException {
    if (value instanceof String) {
      // 字符串请求体先做 URL 编码
      String str = URLEncoder.encode((String) value, "UTF-8");
      return com.welmebex.ep.net.factory.RequestBody.Companion.create(jsonMediaType,str);
    } else {
      Buffer buffer = new Buffer();
      Writer writer = new OutputStreamWriter(buffer.outputStream(), utf8);
      JsonWriter jsonWriter = gson.newJsonWriter(writer);
      typeAdapter.write(jsonWriter, value);
      // Closing flushes the writer into the buffer; reading the bytes before this could miss
      // buffered output.
      jsonWriter.close();
      return com.welmebex.ep.net.factory.RequestBody.Companion.create(jsonMediaType, buffer.readByteString());
    }
  }
}
