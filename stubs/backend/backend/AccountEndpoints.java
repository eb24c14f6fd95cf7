/*
 * Stand-in for the app's REST server: account endpoints beside MineEndpoints' account section.
 * Seed data: data/account.json.
 *   member questionnaire: activity_questionnaire GET (the pages of "account_questionnaire"
 *      with the user's answers marked, show_no = the first page still unanswered) and POST (a
 *      picture page's tapped answer, or the form's dob / size / monthly spend / colours / job).
 *      A user's answers are kept in "account_answers" by mobile: key -> list of chosen values
 *      (dob: its Unix seconds).
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

public class AccountEndpoints {

    private static final String[] FORM_KEYS = {"dob", "size", "clothing_monthly_consumption", "color", "job"};

    static void register(Backend b) {
        Store store = b.store();
        store.load("account.json");

        b.get("activity_questionnaire", req -> {
            String mobile = MineEndpoints.mobileOf(store, req.token());
            if (mobile == null) {
                return MineEndpoints.noUser();
            }
            JsonObject answers = answers(store, mobile);
            JsonArray questions = store.list("account_questionnaire").deepCopy();
            int showNo = 0;
            for (int i = 0; i < questions.size(); i++) {
                JsonObject question = questions.get(i).getAsJsonObject();
                boolean answered = false;
                for (JsonElement c : question.getAsJsonArray("content")) {
                    JsonObject content = c.getAsJsonObject();
                    JsonArray chosen = answers.has(key(content)) ? answers.getAsJsonArray(key(content)) : new JsonArray();
                    for (JsonElement a : content.getAsJsonArray("answers")) {
                        JsonObject answer = a.getAsJsonObject();
                        if ("dob".equals(key(content))) {
                            answer.addProperty("value", chosen.size() > 0 ? chosen.get(0).getAsString() : "");
                            answer.addProperty("is_selected", chosen.size() > 0);
                        } else {
                            answer.addProperty("is_selected", chosen.contains(answer.get("value")));
                        }
                    }
                    answered |= chosen.size() > 0;
                }
                if (showNo == 0 && (!answered || "form".equals(question.get("type").getAsString()))) {
                    showNo = i + 1;
                }
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("question", b.withUrls(questions));
            data.put("show_no", showNo);
            return Backend.ok(data);
        });
        b.post("activity_questionnaire", req -> {
            String mobile = MineEndpoints.mobileOf(store, req.token());
            if (mobile == null) {
                return MineEndpoints.noUser();
            }
            JsonObject answers = answers(store, mobile);
            if ("pic_select".equals(req.param("type"))) {
                JsonObject content = content(store, req.param("key"));
                if (content == null) {
                    return Backend.error("13001", "没有这道题");
                }
                JsonArray chosen = answers.has(key(content)) ? answers.getAsJsonArray(key(content)) : new JsonArray();
                JsonPrimitive value = new JsonPrimitive(String.valueOf(req.param("value")));
                if ("single".equals(content.get("type").getAsString())) {
                    chosen = new JsonArray();
                    chosen.add(value);
                } else if (!chosen.remove(value)) {
                    chosen.add(value);
                }
                answers.add(key(content), chosen);
            } else {
                for (String key : FORM_KEYS) {
                    String value = req.param(key);
                    if (value == null) {
                        continue;
                    }
                    JsonArray chosen = new JsonArray();
                    if ("dob".equals(key)) {
                        chosen.add(String.valueOf(seconds(value)));
                    } else {
                        for (String v : value.split(",")) {
                            // numbers come as JSON numbers (e.g. 2 or 2.0): the answer's value is "2"
                            chosen.add(v.matches("\\d+(\\.0)?") ? v.replace(".0", "") : v);
                        }
                    }
                    answers.add(key, chosen);
                }
            }
            Map<String, Object> reply = Backend.ok(null);
            reply.put("next_no", 0);
            return reply;
        });
    }

    private static JsonObject answers(Store store, String mobile) {
        JsonObject all = store.section("account_answers");
        if (!all.has(mobile)) {
            all.add(mobile, new JsonObject());
        }
        return all.getAsJsonObject(mobile);
    }

    /** The question's content with that key, or null. */
    private static JsonObject content(Store store, String key) {
        for (JsonElement q : store.list("account_questionnaire")) {
            for (JsonElement c : q.getAsJsonObject().getAsJsonArray("content")) {
                if (key(c.getAsJsonObject()).equals(key)) {
                    return c.getAsJsonObject();
                }
            }
        }
        return null;
    }

    private static String key(JsonObject content) {
        return content.get("key").getAsString();
    }

    private static long seconds(String date) throws ParseException {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).parse(date).getTime() / 1000L;
    }
}
