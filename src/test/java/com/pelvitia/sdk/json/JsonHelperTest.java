/*
 * Checks that every JsonHelper backend listed in JsonType behaves alike, loading each by
 * instantiating its binder class by name. Each test loops over JsonType.values() and names the
 * backend in its failure message. The cases cover SDKRequestHead keys surviving serialization, and
 * file beans and typed map and list reads round-tripping to equal objects. They also cover
 * malformed JSON raising a RuntimeException from all four readers, and JsonUtils building nested
 * JSON through appended fields and structs.
 */
package com.pelvitia.sdk.json;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import com.pelvitia.sdk.SDKRequestHead;
import com.pelvitia.sdk.aes.utils.JsonUtils;
import com.pelvitia.sdk.file.FileDownloadResponse;
import com.pelvitia.sdk.file.FileResponse;
import com.pelvitia.sdk.file.FileUploadRequest;
import com.pelvitia.sdk.json.fastjson.FastjsonJsonContext;

import java.lang.reflect.Field;
import java.util.Map;

import org.junit.Test;

public class JsonHelperTest {

    /** 与 JsonHelperFactory 相同的方式取得各JSON组件 */
    private static JsonHelper helper(JsonType type) throws Exception {
        // Each binder class must be on the test classpath; otherwise Class.forName throws and the
        // test asking for that type fails.
        JsonHelperBinder binder = (JsonHelperBinder) Class.forName(type.getBinder()).newInstance();
        return binder.getJsonHelperFactory().getJsonHelper();
    }

    @Test
    public void factoryServesFastjsonWhenPresent() {
        assertTrue(JsonHelperFactory.getInstance().getJsonHelper() instanceof FastjsonJsonContext);
    }

    @Test
    public void requestHeadKeepsItsFieldNamesUnderEachLibrary() throws Exception {
        SDKRequestHead head = new SDKRequestHead();
        // Every declared field, including the spare fields and the lowercase connection_type, is
        // set by reflection to its own name plus "-value". The check then fails if any backend
        // renames a key, for example by changing the case of APP_Key.
        Field[] fields = SDKRequestHead.class.getDeclaredFields();
        for (Field field : fields) {
            field.setAccessible(true);
            field.set(head, field.getName() + "-value");
        }
        for (JsonType type : JsonType.values()) {
            JsonHelper helper = helper(type);
            Map<String, Object> json = helper.parseObject(helper.toJSONString(head));
            for (Field field : fields) {
                assertEquals(type + " " + field.getName(), field.getName() + "-value", json.get(field.getName()));
            }
        }
    }

    @Test
    public void fileBeansGoToJsonAndBackUnderEachLibrary() throws Exception {
        FileUploadRequest upload = new FileUploadRequest("CH01", "a.txt", "aGVsbG8=", 5L, "sign");
        FileResponse download = new FileResponse(new FileDownloadResponse("b.txt", "d29ybGQ=", 5L));
        for (JsonType type : JsonType.values()) {
            JsonHelper helper = helper(type);
            // Uploads use the parseObject/toJSONString pair and downloads the objToJSON/jsonToObj
            // pair; the comparison relies on the beans' equals.
            assertEquals(type.name(), upload, helper.parseObject(helper.toJSONString(upload), FileUploadRequest.class));
            assertEquals(type.name(), download, helper.jsonToObj(helper.objToJSON(download), FileResponse.class));
        }
    }

    @Test
    public void mapsAndListsHoldTheRequestedBeanUnderEachLibrary() throws Exception {
        FileDownloadResponse file = new FileDownloadResponse("b.txt", "d29ybGQ=", 5L);
        for (JsonType type : JsonType.values()) {
            JsonHelper helper = helper(type);
            String json = helper.toJSONString(file);
            // The same serialized bean is wrapped under key "file" in an object and as the only
            // element of an array, checking both typed readers.
            assertEquals(type.name(), file, helper.getMapObj("{\"file\":" + json + "}", FileDownloadResponse.class).get("file"));
            assertEquals(type.name(), file, helper.parseArray("[" + json + "]", FileDownloadResponse.class).get(0));
        }
    }

    @Test
    public void malformedJsonThrowsUnderEachLibrary() throws Exception {
        for (JsonType type : JsonType.values()) {
            JsonHelper helper = helper(type);
            assertThrows(type.name(), RuntimeException.class, () -> helper.getMapObj("{bad"));
            assertThrows(type.name(), RuntimeException.class, () -> helper.getMapObj("{bad", Object.class));
            assertThrows(type.name(), RuntimeException.class, () -> helper.parseArray("[bad", Object.class));
            assertThrows(type.name(), RuntimeException.class, () -> helper.parseArray("[bad"));
        }
    }

    @Test
    public void appendedFieldsAndStructsMakeOneObject() throws Exception {
        // The builders start with "{" and no closing brace is added by hand, so parsing succeeds
        // only if the call passed false ends the object. The quote in a\"b checks that appendField
        // escapes values.
        StringBuilder data = new StringBuilder("{");
        JsonUtils.appendField(data, "CntrKey", "a\"b", true);
        JsonUtils.appendField(data, "SyncKey", "c", false);
        StringBuilder msg = new StringBuilder("{");
        JsonUtils.appendStruct(msg, "Head", "{\"APP_Key\":\"k\"}", true);
        JsonUtils.appendStruct(msg, "Data", data.toString(), false);

        Map<String, Object> json = JsonHelperFactory.getInstance().getJsonHelper().parseObject(msg.toString());
        assertEquals("k", ((Map<?, ?>) json.get("Head")).get("APP_Key"));
        assertEquals("a\"b", ((Map<?, ?>) json.get("Data")).get("CntrKey"));
        assertEquals("c", ((Map<?, ?>) json.get("Data")).get("SyncKey"));
    }
}
