package com.torletia.cloud;

import org.mybatis.spring.annotation.MapperScan;
import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;

/**
 * Starts the management centre: the web service, its MyBatis mappers and the rpc bridge beans.
 */
@SpringBootApplication(scanBasePackages = {"com.torletia.cloud", "rpc"})
@MapperScan("com.torletia.cloud.core.dao")
public class CloudApplication {

    public static void main(String[] args) {
        SpringApplication.run(CloudApplication.class, args);
    }
}
