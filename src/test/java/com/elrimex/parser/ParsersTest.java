/*
 * Checks how the two response parsers, CommParser for one object and ListParser for a list, turn a
 * JSON body into a Result. The tests cover the status and message each reports on success and
 * failure, how a top-level success flag overrides status.succeed, how a dotted key reaches nested
 * data, and what each does when the data is absent. Each test builds both parsers through the two
 * helpers below.
 */
package com.elrimex.parser;

import com.elrimex.bean.AppVersion;

import org.junit.Test;
import org.loader.andnet.net.Result;

import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

public class ParsersTest {

    /**
     * The empty anonymous body makes a subclass, so AppVersion survives erasure as the type
     * argument of its generic superclass.
     */
    private static Result<AppVersion> version(String key, String body) {
        return new CommParser<AppVersion>(key) {
        }.parse(body);
    }

    /**
     * Same construction for a parser of String lists.
     */
    private static Result<List<String>> words(String key, String body) {
        return new ListParser<String>(key) {
        }.parse(body);
    }

    @Test
    public void succeedOneGivesTheDataUnderTheKey() {
        Result<AppVersion> r = version("data", "{\"status\":{\"succeed\":1},\"data\":{\"versioncode\":7,\"appurl\":\"u\"}}");
        assertEquals(1, r.getStatus());
        assertEquals(7, r.getResult().getVersioncode());
        Result<List<String>> list = words("data", "{\"status\":{\"succeed\":1},\"data\":[\"a\",\"b\"]}");
        assertEquals(Arrays.asList("a", "b"), list.getResult());
    }

    @Test
    public void failureTakesMessageBeforeErrorDesc() {
        // message wins when both are present, error_desc is the fallback, and succeed 0 gives
        // status 0.
        String both = "{\"status\":{\"succeed\":0,\"message\":\"m\",\"error_desc\":\"e\"}}";
        String descOnly = "{\"status\":{\"succeed\":0,\"error_desc\":\"e\"}}";
        assertEquals("m", version("data", both).getMsg());
        assertEquals(0, version("data", descOnly).getStatus());
        assertEquals("e", version("data", descOnly).getMsg());
        assertEquals("m", words("data", both).getMsg());
        assertEquals("e", words("data", descOnly).getMsg());
    }

    @Test
    public void successFalseFailsWithTheTopLevelMessage() {
        // A top-level success of false fails the parse with its own message even though
        // status.succeed is 1; the list parser also fails on a body keyed suceess.
        String body = "{\"success\":false,\"message\":\"no\",\"error_code\":42,\"status\":{\"succeed\":1}}";
        Result<AppVersion> r = version("data", body);
        assertEquals(0, r.getStatus());
        assertEquals("no", r.getMsg());
        assertEquals(0, words("data", "{\"suceess\":false,\"message\":\"no\"}").getStatus());
    }

    @Test
    public void bodyWithoutStatusIsASuccess() {
        // A body with no status object at all counts as success.
        assertEquals(3, version("data", "{\"data\":{\"versioncode\":3}}").getResult().getVersioncode());
        assertEquals(1, words("data", "{\"data\":[\"x\"]}").getStatus());
    }

    @Test
    public void dottedKeyDescends() {
        String body = "{\"status\":{\"succeed\":1},\"data\":{\"item\":{\"versioncode\":9},\"list\":[\"w\"]}}";
        // data.item and data.list each descend one level into data.
        assertEquals(9, version("data.item", body).getResult().getVersioncode());
        assertEquals(Arrays.asList("w"), words("data.list", body).getResult());
    }

    @Test
    public void missingDataIsNullForAnObjectAndAFailureForAList() {
        // An absent key gives a null object with status 1, but the list parser reports failure
        // with its parse-error message.
        Result<AppVersion> r = version("data", "{\"status\":{\"succeed\":1}}");
        assertEquals(1, r.getStatus());
        assertNull(r.getResult());
        Result<List<String>> list = words("data", "{\"status\":{\"succeed\":1}}");
        assertEquals(0, list.getStatus());
        assertEquals("数据解析失败", list.getMsg());
    }
}
