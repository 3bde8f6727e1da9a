package com.welmebex.ep.net.factory;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import retrofit2.Converter;
import retrofit2.Retrofit;

/**
 * Requests are converted by GsonRequestBodyConverter. Responses go through ApiResponseConverter,
 * which checks the API status fields before Gson reads the body.
 */
public class GsonConverterFactory extends Converter.Factory {

  /**
   * Create an instance using a default {@link Gson} instance for conversion. Encoding to JSON and
   * decoding from JSON (when no charset is specified by a header) will use UTF-8.
   */
  public static GsonConverterFactory create() {
    return create(new Gson());
  }

  /**
   * Create an instance using {@code gson} for conversion. Encoding to JSON and
   * decoding from JSON (when no charset is specified by a header) will use UTF-8.
   */
  public static GsonConverterFactory create(Gson gson) {
    return new GsonConverterFactory(gson);
  }

  public Gson gson;

  protected GsonConverterFactory(Gson gson) {
    // Fails at construction, so no converter ever holds a null Gson.
    if (gson == null) throw new NullPointerException("gson == null");
    this.gson = gson;
  }

  @Override
  public Converter<?, RequestBody> requestBodyConverter(Type type,
                                               Annotation[] parameterAnnotations, Annotation[] methodAnnotations, Retrofit retrofit) {
    TypeAdapter<?> adapter = gson.getAdapter(TypeToken.get(type));
    // Unchecked cast. The adapter is built for the declared type, so it is only handed values of
    // that type.
    return new GsonRequestBodyConverter<Object>(gson, (TypeAdapter<Object>) adapter);
  }

  @Override
  public Converter<ResponseBody, ?> responseBodyConverter(Type type,
                                                Annotation[] annotations, Retrofit retrofit) {
    TypeAdapter<?> adapter = gson.getAdapter(TypeToken.get(type));
    return new ApiResponseConverter<Object>(gson, (TypeAdapter<Object>) adapter);
  }

}
