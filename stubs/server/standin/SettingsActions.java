/*
 * The settings' actions of the API stand-in (ApiServer), with their state: each user's hidden-profile switches
 * (HiddenSettingsActivity), the feedback reports (FeedbackActivity), and the push host's reports of pushes received,
 * tapped and opened (/pushmessage/..., sent by the program's push handling), the ping logs that the service
 * account's IM asks for (askPing) and the program uploads (app.uploadPing), and the report config that the splash
 * and the login ask (ReportManager.fetchReportConfig), whose ping_domain the settings' ping tool pings.
 */
package standin;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public final class SettingsActions {
    /** The hidden-profile switches that Action/HiddenSettings knows. */
    static final List<String> HIDDEN_TYPES = List.of("online", "ranking", "act_ranking", "refuse_accost");
    /** Each user's hidden-profile switches by type: 1 on, 0 off. */
    public final Map<Integer, Map<String, Integer>> hidden = new ConcurrentHashMap<>();
    /** The feedback reports in the order sent, each {uid, type, content, version}. */
    public final List<Map<String, String>> feedback = new CopyOnWriteArrayList<>();
    /** The push host's reports in the order sent, each {report (revReport, clickReport, locateReport), seq, uid}. */
    public final List<Map<String, String>> pushReports = new CopyOnWriteArrayList<>();

    /**
     * The report config (report.getReportConfig): http_reportCnt, http_reportFeq (seconds), roomImReportTimeout (ms),
     * http_reportAction (the actions monitored), ping_domain (the hosts the ping tool pings; none given: this
     * machine, the stand-in's host) and notReportFiles (the log names not to report).
     */
    public final Map<String, Object> reportConfig = new ConcurrentHashMap<>(Map.of("http_reportCnt", 10, "http_reportFeq", 60,
            "roomImReportTimeout", 10000, "http_reportAction", List.of(), "ping_domain", List.of(), "notReportFiles", List.of()));

    SettingsActions(ApiServer server) {
        server.on("report.getReportConfig", call -> {
            Map<String, Object> config = new LinkedHashMap<>(reportConfig);
            if (((List<?>) config.get("ping_domain")).isEmpty()) {
                config.put("ping_domain", List.of(java.net.URI.create(server.baseUrl()).getHost()));
            }
            return config;
        });
        server.on("Action/HiddenSettings.getHiddenSettings", call -> hiddenOf(call.requireUser().uid));
        server.on("Action/HiddenSettings.updateHiddenSettings", call -> {
            String type = call.get("type");
            if (!HIDDEN_TYPES.contains(type)) {
                throw new ApiServer.ApiError(1, "unknown switch " + type);
            }
            hiddenOf(call.requireUser().uid).put(type, "1".equals(call.get("status")) ? 1 : 0);
            return Map.of();
        });
        server.on("feedback.report", call -> {
            int uid = call.requireUser().uid;
            Map<String, String> report = new LinkedHashMap<>();
            report.put("uid", String.valueOf(uid));
            report.put("type", call.get("type"));
            report.put("content", call.get("content"));
            report.put("version", call.params.getOrDefault("version", ""));
            feedback.add(report);
            return Map.of();
        });
        // the log of a ping or traceroute the service account asked for (askPing): each upload carries the whole log so far
        server.on("app.uploadPing", call -> {
            pingLogs.put(ApiServer.parseIntOrZero(call.get("sn")), call.get("ping"));
            return Map.of();
        });
        for (String report : List.of("revReport", "clickReport", "locateReport")) {
            server.on("/pushmessage/" + report, call -> {
                pushReports.add(Map.of("report", report, "seq", call.params.getOrDefault("seq", ""), "uid", call.params.getOrDefault("uid", "")));
                return Map.of();
            });
        }
    }

    /** The ping and traceroute logs uploaded (app.uploadPing), by the sn of the ask. */
    public final Map<Integer, String> pingLogs = new ConcurrentHashMap<>();

    /**
     * The service account (10000) asks user uid's program over IM to ping (type 1820) or trace (1821) the hosts and
     * upload the log with the ask's sn, as MessageListener reads it.
     */
    public void askPing(int uid, int type, int sn, List<String> hosts) {
        CoupleActions.tell(uid, 10000, type, Map.of("sn", sn, "urls", hosts));
    }

    Map<String, Integer> hiddenOf(int uid) {
        return hidden.computeIfAbsent(uid, k -> {
            Map<String, Integer> flags = new ConcurrentHashMap<>();
            HIDDEN_TYPES.forEach(type -> flags.put(type, 0));
            return flags;
        });
    }
}
