/*
 * Lombok-generated accessors and constructors pair one platform URL with its own KeyStoreFactory,
 * so each application can carry separate keys.
 */
package com.pelvitia.sdk.aes.param;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * 一个应用的配置：开放平台地址与密钥
 *
 */
@Data
@NoArgsConstructor
@AllArgsConstructor
public class AppConfig {

	private String MPUBLICURL;

	private KeyStoreFactory KEYSTOREFACTORY;

}
