package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.List;

/**
 * Teacher votes: the school's current batch (its description and groups of candidates), the votes a teacher has
 * cast in a candidate's group against the group's limit, and casting a vote.
 */
public class VoteApi implements StubServer.Module {
    @Override
    public void register(StubServer server) {
        Data data = server.data;
        server.route("apiP/vote/getVoteBatch", r ->
                Json.obj("code", "1", "msg", "获取成功", "data", Json.arr(batches(data, r.get("comid")))));
        server.route("apiP/vote/getGroups", r -> {
            JsonArray groups = new JsonArray();
            for (JsonObject batch : batches(data, r.get("comid"))) {
                for (JsonObject group : data.where("vote_groups", "batch_id", Data.text(batch, "batch_id"))) {
                    JsonObject item = Json.pick(group, "group_id", "group_name", "limit_num");
                    item.add("teachers", Json.arr(data.where("vote_candidates", "group_id", Data.text(group, "group_id"))));
                    groups.add(item);
                }
            }
            return Json.obj("code", "1", "msg", "获取成功", "data", groups);
        });
        server.route("apiP/vote/getIfCanVote", r -> {
            JsonObject group = groupOf(data, r.get("comid"), r.get("b_vote_uid"));
            if (group == null) {
                return Json.obj("code", "0", "msg", "该老师不在投票名单中");
            }
            return Json.obj("code", "1", "msg", "获取成功", "data", Json.obj(
                    "haveVoteNum", String.valueOf(votesIn(data, group, r.get("vote_uid"))),
                    "limitNum", Data.text(group, "limit_num")));
        });
        server.route("apiP/vote/voteToSomeOne", r -> {
            JsonObject group = groupOf(data, r.get("comid"), r.get("b_vote_uid"));
            if (group == null) {
                return Json.obj("code", 0, "msg", "该老师不在投票名单中");
            }
            if (votesIn(data, group, r.get("vote_uid")) >= Integer.parseInt(Data.text(group, "limit_num"))) {
                return Json.obj("code", 0, "msg", "您在" + Data.text(group, "group_name") + "的票数已用完");
            }
            data.insert("votes", "vote_id", Json.obj("comid", r.get("comid"), "group_id", Data.text(group, "group_id"),
                    "b_vote_uid", r.get("b_vote_uid"), "vote_uid", r.get("vote_uid"), "vote_name", r.get("vote_name"),
                    "vote_power_id", r.get("vote_power_id")));
            return Json.obj("code", 1, "msg", "投票成功");
        });
    }

    /** The school's vote batches: the one its batch_id names. */
    private static List<JsonObject> batches(Data data, String comid) {
        JsonObject school = data.first("schools", "comid", comid);
        String batchId = school == null ? "" : Data.text(school, "batch_id");
        return data.rows("vote_batches", b -> Data.text(b, "batch_id").equals(batchId) && Data.text(b, "comid").equals(comid));
    }

    /** The group of the school's current batch that the candidate stands in, or null. */
    private static JsonObject groupOf(Data data, String comid, String candidateUid) {
        for (JsonObject batch : batches(data, comid)) {
            for (JsonObject group : data.where("vote_groups", "batch_id", Data.text(batch, "batch_id"))) {
                String groupId = Data.text(group, "group_id");
                if (!data.rows("vote_candidates", c -> Data.text(c, "group_id").equals(groupId)
                        && Data.text(c, "uid").equals(candidateUid)).isEmpty()) {
                    return group;
                }
            }
        }
        return null;
    }

    private static int votesIn(Data data, JsonObject group, String voterUid) {
        return data.rows("votes", v -> Data.text(v, "group_id").equals(Data.text(group, "group_id"))
                && Data.text(v, "vote_uid").equals(voterUid)).size();
    }
}
