/*
 * Runs one developer-authentication round trip from the command line: args[0] is the platform URL,
 * args[1] the app key and args[2] a properties file holding the hex SM2 keys. The keys go into the
 * shared KeyStoreFactory instance and the URL into ConfigFile.MPUBLICURL before the request is
 * built. The same three random 16-byte arrays are handed to both encry and decry. After decry
 * returns, the token fields are read from the shared token map.
 */
import com.pelvitia.sdk.SDKRequestHead;
import com.pelvitia.sdk.aes.exception.SDKException;
import com.pelvitia.sdk.aes.param.ConfigFile;
import com.pelvitia.sdk.aes.param.KeyStoreFactory;
import com.pelvitia.sdk.aes.service.ApproveDevService;
import com.pelvitia.sdk.aes.service.BussinessAdapterService;
import com.pelvitia.sdk.aes.utils.DateUtil;

import java.io.FileInputStream;
import java.io.InputStream;
import java.security.SecureRandom;
import java.util.Map;
import java.util.Properties;

/**
 * 开发者认证示例：参数为开放平台地址、APP_Key、密钥文件（merchantPrivatekey、openPublicKey）
 */
public class ApproveDevExample {

    public static void main(String[] args) throws Exception {
        Properties keys = new Properties();
        // args[2] must name a readable file; if it is missing, this throws before any network
        // call.
        try (InputStream in = new FileInputStream(args[2])) {
            keys.load(in);
        }
        // getProperty returns null for an absent entry, so a missing key is stored as null rather
        // than failing here.
        KeyStoreFactory.getInstance().setmerchantPrivatekey(keys.getProperty("merchantPrivatekey"));
        KeyStoreFactory.getInstance().setOpenPublicKey(keys.getProperty("openPublicKey"));
        ConfigFile.MPUBLICURL = args[0];

        SecureRandom random = new SecureRandom();
        SDKRequestHead head = new SDKRequestHead();
        head.setAPP_Key(args[1]);
        // A decimal string in 0..999999, for example "48213".
        head.setRndm_Num(String.valueOf(random.nextInt(1000000)));
        head.setMAC_Adr("00-16-3E-00-00-01");
        head.setIP_Adr("127.0.0.1");
        // The journal number is the current epoch milliseconds, so two requests made in the same
        // millisecond share it.
        head.setRqs_Jrnl_No(String.valueOf(System.currentTimeMillis()));
        head.setRqs_Dt(DateUtil.getDate());
        head.setRqs_Tm(DateUtil.getTime());
        byte[] randomKey = new byte[16];
        byte[] cntrKey = new byte[16];
        byte[] syncKey = new byte[16];
        // These arrays must stay unchanged until decry below, which receives the same instances.
        random.nextBytes(randomKey);
        random.nextBytes(cntrKey);
        random.nextBytes(syncKey);

        byte[] resp = BussinessAdapterService.post(args[0],
                ApproveDevService.encry(head, randomKey, cntrKey, syncKey), head);
        System.out.println("IsCliperText: " + ApproveDevService.IsCliperText(new String(resp, "UTF-8")));
        try {
            // Only SDKException is caught below; any other exception propagates out of main.
            ApproveDevService.decry(resp, randomKey, cntrKey, syncKey);
            Map<String, Object> token = KeyStoreFactory.getInstance().getTokenMap();
            System.out.println("APP_Token: " + token.get("APP_Token") + ", expirein: " + token.get("expirein")
                    + ", Txn_Rsp_Cd_Dsc: " + token.get("Txn_Rsp_Cd_Dsc") + ", Txn_Rsp_Inf: " + token.get("Txn_Rsp_Inf"));
        } catch (SDKException e) {
            System.out.println("retCode: " + e.getExceptionEnums().getCode() + ", retMsg: " + e.getMessage());
        }
    }
}
