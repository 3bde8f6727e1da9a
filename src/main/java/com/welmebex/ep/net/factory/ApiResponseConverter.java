/*
 * Turns an API response body into the target type only after checking the server's own status
 * fields. It reads the body once as text, cuts out the outermost JSON object and normalizes bodies
 * that start with "callback" through JsonValue. It then derives a status and a message from
 * several alternative fields and throws ApiException unless the status is "200". On success, the
 * text is fed back through the Gson type adapter supplied by GsonConverterFactory.
 */
package com.welmebex.ep.net.factory;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.MalformedJsonException;

import app.util.Logger;

import com.welmebex.ep.net.exception.ApiException;

import okhttp3.MediaType;
import okhttp3.ResponseBody;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.Charset;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Converter;

import util.json.parser.JsonValue;

final class ApiResponseConverter<T> implements Converter<ResponseBody, T> {
    private final Gson gson;
    private final TypeAdapter<T> typeAdapter;

    ApiResponseConverter(Gson gson, TypeAdapter<T> typeAdapter) {
        this.gson = gson;
        this.typeAdapter = typeAdapter;
    }

    @Override
    public T convert(ResponseBody value) throws IOException {
        // Starts as "200", so an exception raised before the status fields are read reports "200".
        String status = "200";
        // .string get content can not be call again;
        String result = value.string();
        Logger.log("msg:" + result);
        try {
            // 接口返回值处理
            String jsonText = result.substring(result.indexOf("{"), result.lastIndexOf("}") + 1);
            JSONObject object;
            if (result.startsWith("callback")) {
                JsonValue jsonValue = JsonValue.parse(jsonText);
                object = new JSONObject(jsonValue.toJsonString());
                // Only this branch replaces result; otherwise Gson later parses the full original
                // text rather than the cut-out object.
                result = jsonValue.toJsonString();
                Logger.log("response:" + result);
            } else {
                object = new JSONObject(jsonText);
                Logger.log("response:" + object);
            }

            String SUCCESS_CODE = "200";

            if (object.has("code")) {
                // getString also returns numbers as text, so "code":200 yields "200".
                status = object.getString("code");
            } else {
                status = SUCCESS_CODE;
            }

            if (object.has("errorCode")) {
                status = object.getString("errorCode");
            }

            // hasError decides last. "true" takes code, else errorCode, else "1000", while any
            // other value forces success. For example, {"hasError":"false","errorCode":"E1"}
            // passes, but {"errorCode":"E1"} alone throws.
            if (object.has("hasError")) {
                String hasError = object.getString("hasError");
                if ("true".equals(hasError)) {
                    if (object.has("code")) {
                        status = object.getString("code");
                    } else if (object.has("errorCode")) {
                        status = object.getString("errorCode");
                    } else {
                        status = "1000";
                    }
                } else {
                    status = SUCCESS_CODE;
                }
            }

            String msg = "";
            // Later fields override earlier ones, so the priority runs msg, message, cause,
            // errorMessage, then error.
            if (object.has("msg")) {
                msg = object.getString("msg");
            }

            if (object.has("message")) {
                msg = object.getString("message");
            }

            if (object.has("cause")) {
                msg = object.getString("cause");
            }

            if (object.has("errorMessage")) {
                msg = object.getString("errorMessage");
            }

            if (object.has("error")) {
                msg = object.getString("error");
            }

            if (TextUtils.isEmpty(result) || !SUCCESS_CODE.equals(status)) {
                throw new ApiException(status, msg);
            }

            MediaType mediaType = value.contentType();
            // The same charset encodes the text and decodes it for Gson. It defaults to UTF-8 when
            // the body has no content type or no charset.
            Charset charset = mediaType != null
                    ? mediaType.charset(Charset.forName("UTF-8"))
                    : Charset.forName("UTF-8");
            InputStream inputStream = new ByteArrayInputStream(result.getBytes(charset));
            Reader reader = new InputStreamReader(inputStream, charset);
            JsonReader jsonReader = gson.newJsonReader(reader);
            return typeAdapter.read(jsonReader);
        } catch (JSONException | StringIndexOutOfBoundsException e) {
            throw new ApiException(status, e.getMessage());
        } catch (MalformedJsonException e) {
            throw new ApiException(status, e.getMessage());
        } finally {
            value.close();
        }
    }
}
