package com.torletia.cloud.core.config;

import javax.ws.rs.core.Response;

import org.springframework.core.MethodParameter;
import org.springframework.http.HttpStatus;
import org.springframework.http.MediaType;
import org.springframework.http.converter.HttpMessageConverter;
import org.springframework.http.server.ServerHttpRequest;
import org.springframework.http.server.ServerHttpResponse;
import org.springframework.web.bind.annotation.RestControllerAdvice;
import org.springframework.web.servlet.mvc.method.annotation.ResponseBodyAdvice;

/**
 * A handler that answers a JAX-RS Response (FileController.download2's refusals) answers with its
 * status and its entity as the body, not with the Response object written as JSON.
 */
@RestControllerAdvice
public class JaxrsResponseAdvice implements ResponseBodyAdvice<Object> {

    @Override
    public boolean supports(MethodParameter returnType, Class<? extends HttpMessageConverter<?>> converterType) {
        return Response.class.isAssignableFrom(returnType.getParameterType());
    }

    @Override
    public Object beforeBodyWrite(Object body, MethodParameter returnType, MediaType selectedContentType,
                                  Class<? extends HttpMessageConverter<?>> selectedConverterType,
                                  ServerHttpRequest request, ServerHttpResponse response) {
        if (!(body instanceof Response)) {
            return body;
        }
        Response answer = (Response) body;
        response.setStatusCode(HttpStatus.valueOf(answer.getStatus()));
        return answer.getEntity();
    }
}
