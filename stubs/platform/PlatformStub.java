/*
 * 开放平台替身（stand-in）：银行的开放平台在此不可得，本类只用于测试与示例，代替它完成开发者认证的平台一方。
 * 它不经 SDK 自身的类，直接用 BouncyCastle 与 fastjson：SM2 解出随机密钥、SM4 解出报文，核对 APP_Key 与
 * 商户对 SM3(APP_Key + Rndm_Num + MAC_Adr + IP_Adr) 的 SM2 签名，再以 SM4 加密、SM2 签名的令牌应答；
 * 出错时回 {"Data":{"retCode","retMsg"}} 明文。密钥与应用见 stubs/platform.properties。
 *
 * 启动：java -cp "target/lib/*" stubs/platform/PlatformStub.java 端口 [PKCS12密钥库 口令]
 */
package platform;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigInteger;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.security.MessageDigest;
import java.security.Provider;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.Base64;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Properties;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

import org.bouncycastle.asn1.gm.GMNamedCurves;
import org.bouncycastle.asn1.x9.X9ECParameters;
import org.bouncycastle.crypto.engines.SM2Engine;
import org.bouncycastle.crypto.params.ECDomainParameters;
import org.bouncycastle.crypto.params.ECPrivateKeyParameters;
import org.bouncycastle.crypto.params.ECPublicKeyParameters;
import org.bouncycastle.crypto.params.ParametersWithRandom;
import org.bouncycastle.crypto.signers.SM2Signer;
import org.bouncycastle.jce.provider.BouncyCastleProvider;
import org.bouncycastle.util.encoders.Hex;

public class PlatformStub implements HttpHandler {

    public static final String CONFIG = "stubs/platform.properties";

    private static final X9ECParameters CURVE = GMNamedCurves.getByName("sm2p256v1");
    private static final ECDomainParameters DOMAIN = new ECDomainParameters(CURVE.getCurve(), CURVE.getG(),
            CURVE.getN(), CURVE.getH());
    private static final SecureRandom RANDOM = new SecureRandom();
    private static final Provider BC = new BouncyCastleProvider();

    private final Properties config = new Properties();

    public static void main(String[] args) throws Exception {
        HttpServer server = start(Integer.parseInt(args[0]), args.length > 2 ? args[1] : null,
                args.length > 2 ? args[2] : null);
        System.out.println("platform stand-in listening on 127.0.0.1:" + server.getAddress().getPort()
                + (server instanceof HttpsServer ? " (https)" : " (http)"));
    }

    /**
     * 在回环地址上启动；keystore 为 null 时用 http，否则用该 PKCS12 密钥库的 https。端口 0 取任一空闲端口。
     */
    public static HttpServer start(int port, String keystore, String password) throws Exception {
        PlatformStub stub = new PlatformStub();
        try (InputStream in = new FileInputStream(CONFIG)) {
            stub.config.load(in);
        }
        InetSocketAddress address = new InetSocketAddress(InetAddress.getLoopbackAddress(), port);
        HttpServer server;
        if (keystore == null) {
            server = HttpServer.create(address, 0);
        } else {
            KeyStore store = KeyStore.getInstance("PKCS12");
            try (InputStream in = new FileInputStream(keystore)) {
                store.load(in, password.toCharArray());
            }
            KeyManagerFactory keys = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            keys.init(store, password.toCharArray());
            SSLContext context = SSLContext.getInstance("TLS");
            context.init(keys.getKeyManagers(), null, null);
            HttpsServer https = HttpsServer.create(address, 0);
            https.setHttpsConfigurator(new HttpsConfigurator(context));
            server = https;
        }
        server.createContext("/", stub);
        server.start();
        return server;
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        InputStream in = exchange.getRequestBody();
        for (int n; (n = in.read(buffer)) != -1; ) {
            body.write(buffer, 0, n);
        }
        String answer;
        try {
            answer = approve(new String(body.toByteArray(), StandardCharsets.UTF_8));
        } catch (Exception e) {
            answer = error("PLT001", "报文无法解密: " + e);
        }
        byte[] out = answer.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json;charset=UTF-8");
        exchange.sendResponseHeaders(200, out.length);
        try (OutputStream stream = exchange.getResponseBody()) {
            stream.write(out);
        }
    }

    /** 开发者认证：请求 {"ScrtData","ScrtKey"}，应答 {"ScrtData","ScrtSgn"}，APP_Key 或签名不符时回明文错误 */
    String approve(String request) throws Exception {
        JSONObject req = JSON.parseObject(request);
        ECPrivateKeyParameters platformKey = new ECPrivateKeyParameters(
                new BigInteger(config.getProperty("platformPrivateKey"), 16), DOMAIN);
        SM2Engine engine = new SM2Engine(SM2Engine.Mode.C1C3C2);
        engine.init(false, platformKey);
        byte[] scrtKey = Base64.getDecoder().decode(req.getString("ScrtKey"));
        byte[] randomKey = engine.processBlock(scrtKey, 0, scrtKey.length);
        JSONObject message = JSON.parseObject(new String(
                sm4(false, randomKey, Base64.getDecoder().decode(req.getString("ScrtData"))), StandardCharsets.UTF_8));
        JSONObject head = message.getJSONObject("Head");
        JSONObject data = message.getJSONObject("Data");

        String appKey = head.getString("APP_Key");
        if (!config.getProperty("appKey").equals(appKey)) {
            return error("PLT002", "未知的APP_Key: " + appKey);
        }
        SM2Signer verifier = new SM2Signer();
        verifier.init(false, new ECPublicKeyParameters(
                CURVE.getCurve().decodePoint(Hex.decode(config.getProperty("merchantPublicKey"))), DOMAIN));
        byte[] signed = sm3((appKey + head.getString("Rndm_Num") + head.getString("MAC_Adr")
                + head.getString("IP_Adr")).getBytes(StandardCharsets.UTF_8));
        verifier.update(signed, 0, signed.length);
        String sgn = head.getString("Sgn");
        if (sgn == null || !verifier.verifySignature(Base64.getDecoder().decode(sgn))) {
            return error("PLT003", "请求签名验证失败");
        }

        long now = System.currentTimeMillis();
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMddHHmmss");
        Map<String, Object> respHead = new LinkedHashMap<>();
        respHead.put("Txn_Rsp_Cd_Dsc", "000000");
        respHead.put("Txn_Rsp_Inf", "开发者认证成功");
        respHead.put("SYS_RESP_CODE", "000000");
        respHead.put("SYS_RESP_DESC", "success");
        Map<String, Object> respData = new LinkedHashMap<>();
        respData.put("CntrKey", data.getString("CntrKey"));
        respData.put("SyncKey", data.getString("SyncKey"));
        byte[] token = new byte[16];
        RANDOM.nextBytes(token);
        respData.put("APP_Token", Hex.toHexString(token));
        respData.put("expirein", "7200");
        respData.put("expires", format.format(new Date(now + 7200 * 1000L)));
        respData.put("startTime", format.format(new Date(now)));
        respData.put("updatetime", format.format(new Date(now)));
        Map<String, Object> resp = new LinkedHashMap<>();
        resp.put("Head", respHead);
        resp.put("Data", respData);
        byte[] answer = JSON.toJSONString(resp).getBytes(StandardCharsets.UTF_8);

        SM2Signer signer = new SM2Signer();
        signer.init(true, new ParametersWithRandom(platformKey, RANDOM));
        signer.update(answer, 0, answer.length);
        String sign = Base64.getEncoder().encodeToString(signer.generateSignature());
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("ScrtData", Base64.getEncoder().encodeToString(sm4(true, randomKey, answer)));
        out.put("ScrtSgn", Base64.getEncoder().encodeToString(
                sm4(true, randomKey, sign.getBytes(StandardCharsets.UTF_8))));
        return JSON.toJSONString(out);
    }

    private static String error(String code, String msg) {
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("retCode", code);
        data.put("retMsg", msg);
        Map<String, Object> resp = new LinkedHashMap<>();
        resp.put("Data", data);
        return JSON.toJSONString(resp);
    }

    private static byte[] sm3(byte[] data) throws Exception {
        return MessageDigest.getInstance("SM3", BC).digest(data);
    }

    private static byte[] sm4(boolean encrypt, byte[] key, byte[] data) throws Exception {
        Cipher cipher = Cipher.getInstance("SM4/ECB/PKCS7Padding", BC);
        cipher.init(encrypt ? Cipher.ENCRYPT_MODE : Cipher.DECRYPT_MODE, new SecretKeySpec(key, "SM4"));
        return cipher.doFinal(data);
    }
}
