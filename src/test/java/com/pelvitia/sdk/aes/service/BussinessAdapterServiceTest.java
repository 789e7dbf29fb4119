/*
 * Exercises BussinessAdapterService.post in two ways. A loopback echo server returns the method,
 * Content-Type, a custom header and the body, so one string comparison checks every part of the
 * outgoing request. A URL whose scheme is neither http nor https is shown to return null rather
 * than throw.
 */
package com.pelvitia.sdk.aes.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.pelvitia.sdk.SDKRequestHead;
import com.pelvitia.sdk.aes.param.AppConfig;
import com.pelvitia.sdk.aes.param.ConfigFile;
import com.pelvitia.sdk.aes.param.KeyStoreFactory;
import com.pelvitia.sdk.log.NbczLogger;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.Collections;

import org.junit.Test;

public class BussinessAdapterServiceTest {

	@Test
	public void postsOverHttpWithHeaderAndReturnsTheAnswer() throws Exception {
		HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
		// The handler joins the request parts with "|"; the answer length is declared before the
		// body is written, so the client reads exactly those bytes.
		server.createContext("/", (HttpExchange exchange) -> {
			ByteArrayOutputStream body = new ByteArrayOutputStream();
			NbczLogger.copy(exchange.getRequestBody(), body);
			byte[] answer = (exchange.getRequestMethod() + "|" + exchange.getRequestHeaders().getFirst("Content-Type")
					+ "|" + exchange.getRequestHeaders().getFirst("X-Channel") + "|" + body).getBytes("UTF-8");
			exchange.sendResponseHeaders(200, answer.length);
			NbczLogger.copy(new ByteArrayInputStream(answer), exchange.getResponseBody());
		});
		server.start();
		try {
			String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/api";
			ConfigFile.configMap.put("echo", new AppConfig(url, new KeyStoreFactory()));
			// The expected answer shows that post sends POST with Content-Type
			// application/json;charset=UTF-8 and adds each entry of the extra header map, here
			// X-Channel=C01.
			byte[] answer = BussinessAdapterService.post("echo", url, "{\"a\":1}".getBytes("UTF-8"),
					new SDKRequestHead(), Collections.singletonMap("X-Channel", "C01"));
			assertEquals("POST|application/json;charset=UTF-8|C01|{\"a\":1}", new String(answer, "UTF-8"));
		} finally {
			server.stop(0);
		}
	}

	@Test
	public void unknownSchemeGivesNull() throws Exception {
		// MPUBLICURL is set to the same ftp URL before the appkey-less post, which then yields
		// null for the unsupported scheme.
		ConfigFile.MPUBLICURL = "ftp://127.0.0.1/api";
		assertNull(BussinessAdapterService.post("ftp://127.0.0.1/api", new byte[0], new SDKRequestHead()));
	}
}
