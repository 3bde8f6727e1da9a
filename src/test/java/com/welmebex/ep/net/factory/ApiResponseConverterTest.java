/*
 * Feeds raw JSON bodies through the response converter from the project's GsonConverterFactory to
 * pin its envelope rules. These cover which fields mark a failure, which fields supply the error
 * code and message, and how a successful body maps onto a flat bean. convert builds the converter
 * for a target class and decodes one body; failure expects that conversion to throw ApiException
 * and returns the exception.
 */
package com.welmebex.ep.net.factory;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;


import com.welmebex.ep.net.bean.Beans;
import com.welmebex.ep.net.exception.ApiException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.annotation.Annotation;

import okhttp3.MediaType;
import okhttp3.ResponseBody;
import retrofit2.Converter;

/** The envelope rules applied before a response reaches its bean. */
@RunWith(RobolectricTestRunner.class)
public class ApiResponseConverterTest {

    @SuppressWarnings("unchecked")
    private static <T> T convert(Class<T> type, String json) throws Exception {
        Converter<ResponseBody, ?> c = GsonConverterFactory.create().responseBodyConverter(type, new Annotation[0], null);
        return (T) c.convert(ResponseBody.create(json, MediaType.get("application/json; charset=utf-8")));
    }

    private static ApiException failure(String json) throws Exception {
        try {
            convert(Beans.FeeInfo.class, json);
        } catch (ApiException e) {
            return e;
        }
        // fail always throws, so the return below only satisfies the compiler.
        fail("no ApiException for " + json);
        return null;
    }

    @Test
    public void code200DecodesTheFlatBody() throws Exception {
        Beans.GetBaseInfoResult info = convert(Beans.GetBaseInfoResult.class,
                "{\"code\":\"200\",\"message\":\"success\",\"balance\":\"12.50\",\"phoneNumber\":\"13800000000\"}");
        assertEquals("12.50", info.getBalance());
        assertEquals("13800000000", info.getPhoneNumber());
        // A field absent from the body comes back as "" and not null.
        assertEquals("", info.getInvitationCode());
    }

    @Test
    public void statusAndMessagePrecedence() throws Exception {
        // A code other than "200" is a failure, and its code and message are used as they are.
        ApiException e = failure("{\"code\":\"EQ0006015\",\"message\":\"证书失效\"}");
        assertEquals("EQ0006015", e.getCode());
        assertEquals("证书失效", e.getMessage());

        // Even with code "200", the presence of errorCode makes this a failure and supplies the
        // code. Of msg, message and error, error supplies the message.
        e = failure("{\"code\":\"200\",\"errorCode\":\"E1\",\"msg\":\"a\",\"message\":\"b\",\"error\":\"c\"}");
        assertEquals("E1", e.getCode());
        assertEquals("c", e.getMessage());

        // hasError "true" without a code gives the default code "1000"; with code "9" that code is
        // used.
        assertEquals("1000", failure("{\"hasError\":\"true\",\"message\":\"x\"}").getCode());
        assertEquals("9", failure("{\"hasError\":\"true\",\"code\":\"9\"}").getCode());
        // hasError "false" makes the body a success even though code is "500", so hasError decides
        // before code does.
        assertEquals("1.00", convert(Beans.FeeInfo.class, "{\"hasError\":\"false\",\"code\":\"500\",\"feeAmount\":\"1.00\"}").getFeeAmount());
    }

    @Test
    public void malformedSuccessBodyFailsWithApiException() throws Exception {
        // Unquoted keys and single quotes: conversion still fails with ApiException carrying the
        // body's code "200", not with a bare parse error.
        assertEquals("200", failure("{code:'200',feeAmount:'1.00'}").getCode());
    }
}
