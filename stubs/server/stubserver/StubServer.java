// Stand-in for the app's two REST servers (content and clinic), which can't be reached here. See README.
package stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Serves the app's FirstApi (content, users, children, check lists, measurements, FAQ, specialists)
 * and SecondsApi (clinic: patients, doctors, day schedules, appointments) on one loopback port,
 * from the content file and what it is sent. Users are known by the id token that the sign-in
 * stand-in issues ("JWT &lt;token&gt;"), patients by the token patient_check hands out ("Bearer").
 * The app is pointed at it by the system properties salamat.base_url (baseUrl()) and
 * salamat.base_url2 (clinicUrl()), which App reads when it starts.
 */
public class StubServer {

    private static final Gson gson = new Gson();
    private static final String CLINIC = "/clinic/api/v1/";

    private final JsonObject content;
    private final Path mediaFolder;
    private final String requestToken;
    private final HttpServer http;
    private final ExecutorService executor = Executors.newFixedThreadPool(4);
    /** the port the app talks to, in front of http (see forward) */
    private final ServerSocket front;
    private final ExecutorService relay = Executors.newCachedThreadPool();

    /** token → region; a user exists once create_firebase_user has run */
    private final Map<String, String> regions = new HashMap<>();
    /** token → that user's children by slug */
    private final Map<String, Map<String, Child>> children = new HashMap<>();
    private final Map<String, byte[]> photos = new HashMap<>();
    private final List<JsonObject> questions = new ArrayList<>();
    /** patient token → patient */
    private final Map<String, JsonObject> patients = new HashMap<>();
    private final Map<Integer, JsonObject> appointments = new LinkedHashMap<>();
    private int nextId = 1000;

    private static class Child {
        final int id;
        final String slug;
        final String name;
        final String gender;
        final Date birth;
        final String avatar;
        /** check-list item id → checked date */
        final Map<Integer, String> checked = new LinkedHashMap<>();
        final List<JsonObject> parameters = new ArrayList<>();

        Child(int id, String slug, String name, String gender, Date birth, String avatar) {
            this.id = id;
            this.slug = slug;
            this.name = name;
            this.gender = gender;
            this.birth = birth;
            this.avatar = avatar;
        }
    }

    private static class Reply extends Exception {
        final int code;
        final String body;

        Reply(int code, String body) {
            this.code = code;
            this.body = body;
        }
    }

    public StubServer(Path contentFile, String requestToken, int port) throws IOException {
        try (Reader reader = Files.newBufferedReader(contentFile, StandardCharsets.UTF_8)) {
            content = gson.fromJson(reader, JsonObject.class);
        }
        this.requestToken = requestToken;
        mediaFolder = contentFile.toAbsolutePath().getParent().resolve("media");
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        http.createContext("/", this::handle);
        http.setExecutor(executor);
        http.start();
        front = new ServerSocket(port, 50, InetAddress.getByName("127.0.0.1"));
        relay.execute(() -> {
            while (!front.isClosed()) {
                try {
                    Socket client = front.accept();
                    relay.execute(() -> forward(client));
                } catch (IOException e) {
                    return;
                }
            }
        });
    }

    /**
     * The app asks for pictures as "//media/..." (App.BASE_URL ends in "/" before the picture's own
     * "/media/..."), which a real server serves and the JDK's HttpServer refuses with 400. So the
     * public port gives the request line one leading slash and hands the connection on to http,
     * one request a connection ("Connection: close" both ways).
     */
    private void forward(Socket client) {
        try (Socket app = client; Socket server = new Socket("127.0.0.1", http.getAddress().getPort())) {
            InputStream fromApp = new BufferedInputStream(app.getInputStream());
            String head = head(fromApp);
            if (head.isEmpty()) {
                return;
            }
            server.getOutputStream().write(closing(head.replaceFirst("^(\\S+ )/+", "$1/")));
            relay.execute(() -> copy(fromApp, server));
            InputStream fromServer = new BufferedInputStream(server.getInputStream());
            app.getOutputStream().write(closing(head(fromServer)));
            fromServer.transferTo(app.getOutputStream());
        } catch (IOException e) {
            // the app or http closed the connection
        }
    }

    /** The request or status line and headers, up to the empty line. */
    private static String head(InputStream in) throws IOException {
        StringBuilder head = new StringBuilder();
        for (int b; !head.toString().endsWith("\r\n\r\n") && (b = in.read()) != -1; ) {
            head.append((char) b);
        }
        return head.toString();
    }

    private static byte[] closing(String head) {
        return head.replaceFirst("\r\n", "\r\nConnection: close\r\n").getBytes(StandardCharsets.ISO_8859_1);
    }

    /** The request body, as the app sends it. */
    private static void copy(InputStream body, Socket server) {
        try {
            body.transferTo(server.getOutputStream());
        } catch (IOException e) {
            // the exchange is over
        }
    }

    /** The content server's base URL, for App.BASE_URL. */
    public String baseUrl() {
        return "http://127.0.0.1:" + front.getLocalPort() + "/";
    }

    /** The clinic's base URL, for App.BASE_URL2. */
    public String clinicUrl() {
        return "http://127.0.0.1:" + front.getLocalPort() + CLINIC;
    }

    public void stop() {
        try {
            front.close();
        } catch (IOException e) {
            // already closed
        }
        relay.shutdownNow();
        http.stop(0);
        executor.shutdownNow();
    }

    /** Starts it: [port] [content file] [Req-Token], then runs until the process is stopped. */
    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        Path file = Paths.get(args.length > 1 ? args[1] : "stubs/server/content.json");
        StubServer server = new StubServer(file, args.length > 2 ? args[2] : "YOUR_CSM_TOKEN", port);
        System.out.println("content " + server.baseUrl() + "  clinic " + server.clinicUrl());
    }

    private void handle(HttpExchange exchange) throws IOException {
        int code = 200;
        String type = "application/json; charset=utf-8";
        byte[] bytes;
        try {
            String path = exchange.getRequestURI().getRawPath();
            if (path.startsWith("/media/children/")) {
                bytes = photo(path.substring("/media/children/".length()));
                type = "image/jpeg";
            } else if (path.startsWith("/media/")) {
                bytes = media(URLDecoder.decode(path.substring("/media/".length()), StandardCharsets.UTF_8));
                type = "image/jpeg";
            } else {
                String body = route(exchange);
                bytes = body == null ? null : body.getBytes(StandardCharsets.UTF_8);
            }
        } catch (Reply reply) {
            code = reply.code;
            bytes = reply.body.getBytes(StandardCharsets.UTF_8);
        } catch (RuntimeException e) {
            code = 400;
            bytes = gson.toJson(java.util.Collections.singletonMap("detail", String.valueOf(e))).getBytes(StandardCharsets.UTF_8);
        }
        if (bytes == null) {
            exchange.sendResponseHeaders(204, -1);
        } else {
            exchange.getResponseHeaders().set("Content-Type", type);
            exchange.sendResponseHeaders(code, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        }
        exchange.close();
    }

    private synchronized String route(HttpExchange exchange) throws Reply, IOException {
        String method = exchange.getRequestMethod();
        String path = exchange.getRequestURI().getRawPath();
        String query = exchange.getRequestURI().getRawQuery();
        byte[] raw = readAll(exchange.getRequestBody());
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        if (path.startsWith(CLINIC)) {
            String reqToken = exchange.getRequestHeaders().getFirst("Req-Token");
            if (!requestToken.equals(reqToken)) {
                throw new Reply(403, "{\"detail\":\"Req-Token\"}");
            }
            return clinic(method, path.substring(CLINIC.length()), query, raw, type,
                    exchange.getRequestHeaders().getFirst("Authorization"));
        }
        Matcher m;
        if (method.equals("GET") && path.equals("/api/v1/category/")) {
            JsonArray list = new JsonArray();
            for (JsonElement c : content.getAsJsonArray("categories")) {
                list.add(pick(c.getAsJsonObject(), "id", "slug", "title_ru", "title_kg"));
            }
            return list.toString();
        }
        if (method.equals("GET") && (m = match("/api/v1/category/([^/]+)/", path)) != null) {
            JsonObject c = category(m.group(1));
            JsonObject page = pick(c, "slug", "title_ru", "title_kg", "description_ru", "description_kg", "content_ru", "content_kg", "image");
            JsonArray subs = new JsonArray();
            for (JsonElement s : c.getAsJsonArray("subcategories")) {
                subs.add(pick(s.getAsJsonObject(), "slug", "duration", "title_ru", "title_kg"));
            }
            page.add("subcategories", subs);
            return page.toString();
        }
        if (method.equals("GET") && (m = match("/api/v1/category/([^/]+)/test/", path)) != null) {
            JsonArray tests = new JsonArray();
            for (JsonElement t : category(m.group(1)).getAsJsonArray("tests")) {
                JsonObject test = t.getAsJsonObject().deepCopy();
                test.addProperty("category", m.group(1));
                test.addProperty("slug", m.group(1));
                for (JsonElement a : test.getAsJsonArray("answers")) {
                    if (a.getAsJsonObject().get("is_correct").getAsBoolean()) {
                        test.addProperty("correct_answer_ru", a.getAsJsonObject().get("answer_ru").getAsString());
                        test.addProperty("correct_answer_kg", a.getAsJsonObject().get("answer_kg").getAsString());
                    }
                }
                tests.add(test);
            }
            return tests.toString();
        }
        if (method.equals("GET") && (m = match("/api/v1/subcategory/([^/]+)/", path)) != null) {
            JsonObject s = subcategory(m.group(1));
            if (s == null) {
                throw new Reply(404, "{\"detail\":\"Not found\"}");
            }
            JsonObject page = pick(s, "title_ru", "title_kg", "duration");
            page.add("inline_content", pick(s, "norms_ru", "norms_kg", "parent_responsibilities_ru",
                    "parent_responsibilities_kg", "doctor_supervision_ru", "doctor_supervision_kg"));
            JsonArray items = new JsonArray();
            for (JsonElement i : s.getAsJsonArray("check_list")) {
                items.add(pick(i.getAsJsonObject(), "id", "title_ru", "title_kg", "description_ru", "description_kg"));
            }
            page.add("check_list", items);
            return page.toString();
        }
        if (method.equals("GET") && path.equals("/api/v1/doctor/")) {
            return content.getAsJsonArray("specialists").toString();
        }
        if (path.equals("/api/v1/feedback/")) {
            if (method.equals("POST")) {
                Map<String, String> form = form(raw);
                String issue = form.get("issue");
                if (issue == null || issue.trim().isEmpty()) {
                    throw new Reply(400, "{\"issue\":[\"required\"]}");
                }
                JsonObject question = new JsonObject();
                question.addProperty("id", nextId++);
                question.addProperty("worker", Integer.parseInt(form.get("worker")));
                question.addProperty("issue", issue);
                question.addProperty("review", "");
                questions.add(question);
                return question.toString();
            }
            JsonArray list = new JsonArray();
            for (JsonObject f : feedback()) {
                list.add(pick(f, "id", "issue"));
            }
            return list.toString();
        }
        if (method.equals("GET") && (m = match("/api/v1/feedback/(\\d+)/", path)) != null) {
            for (JsonObject f : feedback()) {
                if (f.get("id").getAsInt() == Integer.parseInt(m.group(1))) {
                    return f.toString();
                }
            }
            throw new Reply(404, "{\"detail\":\"Not found\"}");
        }
        return user(method, path, exchange.getRequestHeaders().getFirst("Authorization"), raw, type);
    }

    /** What needs a signed-in user. */
    private String user(String method, String path, String authorization, byte[] raw, String type) throws Reply {
        if (authorization == null || !authorization.startsWith("JWT ")) {
            throw new Reply(401, "{\"detail\":\"Authentication credentials were not provided.\"}");
        }
        String token = authorization.substring(4);
        if (method.equals("POST") && path.equals("/api/v1/create_firebase_user/")) {
            Map<String, String> form = form(raw);
            regions.put(token, form.get("region"));
            children.putIfAbsent(token, new LinkedHashMap<>());
            JsonObject user = new JsonObject();
            user.addProperty("username", form.get("username"));
            user.addProperty("region", form.get("region"));
            return user.toString();
        }
        if (!regions.containsKey(token)) {
            throw new Reply(403, "{\"detail\":\"User is not registered\"}");
        }
        Map<String, Child> mine = children.get(token);
        Matcher m;
        if (method.equals("PUT") && path.equals("/api/v1/change_region/")) {
            regions.put(token, form(raw).get("region"));
            JsonObject region = new JsonObject();
            region.addProperty("region", regions.get(token));
            return region.toString();
        }
        if (method.equals("POST") && path.equals("/api/v1/add_child/")) {
            return addChild(mine, multipart(raw, type));
        }
        if (method.equals("GET") && path.equals("/api/v1/my_children/")) {
            JsonArray list = new JsonArray();
            for (Child c : mine.values()) {
                JsonObject item = new JsonObject();
                item.addProperty("id", c.id);
                item.addProperty("name", c.name);
                item.addProperty("slug", c.slug);
                item.addProperty("avatar", c.avatar);
                list.add(item);
            }
            return list.toString();
        }
        if (method.equals("POST") && path.equals("/api/v1/check_list_check/")) {
            Map<String, String> form = form(raw);
            Child c = child(mine, form.get("child"));
            int item = Integer.parseInt(form.get("checklist_item"));
            if (checkItem(item) == null) {
                throw new Reply(400, "{\"checklist_item\":[\"unknown\"]}");
            }
            c.checked.put(item, form.get("checked_date"));
            JsonObject check = new JsonObject();
            check.addProperty("child", c.slug);
            check.addProperty("checklist_item", item);
            check.addProperty("checked_date", form.get("checked_date"));
            return check.toString();
        }
        if ((m = match("/api/v1//?my_children/([^/]+)/(delete/|child_parameter/)?", path)) != null) {
            Child c = child(mine, m.group(1));
            if (method.equals("DELETE") && "delete/".equals(m.group(2))) {
                mine.remove(c.slug);
                return "{}";
            }
            if ("child_parameter/".equals(m.group(2))) {
                if (method.equals("POST")) {
                    Map<String, String> form = form(raw);
                    JsonObject parameter = new JsonObject();
                    parameter.addProperty("id", nextId++);
                    parameter.addProperty("key_ru", form.get("key_ru"));
                    parameter.addProperty("key_kg", form.get("key_kg"));
                    parameter.addProperty("value", form.get("value"));
                    String now = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS", Locale.US).format(new Date());
                    parameter.addProperty("created_at", now);
                    parameter.addProperty("updated_at", now);
                    c.parameters.add(parameter);
                    return parameter.toString();
                }
                JsonArray list = new JsonArray();
                c.parameters.forEach(list::add);
                return list.toString();
            }
            if (method.equals("GET") && m.group(2) == null) {
                return childInfo(c).toString();
            }
        }
        throw new Reply(404, "{\"detail\":\"Not found\"}");
    }

    private String addChild(Map<String, Child> mine, Map<String, byte[]> parts) throws Reply {
        String name = text(parts, "name");
        String gender = text(parts, "gender");
        String birth = text(parts, "birth_date");
        if (name == null || name.isEmpty() || gender == null || birth == null) {
            throw new Reply(400, "{\"detail\":\"name, gender and birth_date are required\"}");
        }
        Date birthDate;
        try {
            birthDate = new SimpleDateFormat("yyyy-MM-dd", Locale.US).parse(birth);
        } catch (java.text.ParseException e) {
            throw new Reply(400, "{\"birth_date\":[\"yyyy-MM-dd\"]}");
        }
        int id = nextId++;
        String slug = "child-" + id;
        String avatar = null;
        if (parts.containsKey("avatar")) {
            String file = slug + "-" + UUID.randomUUID() + ".jpg";
            photos.put(file, parts.get("avatar"));
            avatar = baseUrl() + "media/children/" + file;
        }
        mine.put(slug, new Child(id, slug, name, gender, birthDate, avatar));
        JsonObject child = new JsonObject();
        child.addProperty("id", id);
        child.addProperty("name", name);
        child.addProperty("slug", slug);
        child.addProperty("gender", gender);
        child.addProperty("birth_date", birth);
        child.addProperty("avatar", avatar);
        return child.toString();
    }

    /**
     * The child's details, computed from the birth date and the content: each check-list item is
     * due at birth + its age in days; checked items are in the archive, the others carry the date
     * of their reminder; the previous and next vaccination dates are those of the last past and
     * the first coming unchecked item; the current content is that of the first subcategory whose
     * duration (days) reaches the child's age.
     */
    private JsonObject childInfo(Child c) {
        SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        SimpleDateFormat stamp = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US);
        Date now = new Date();
        long ageDays = (now.getTime() - c.birth.getTime()) / 86400000L;
        JsonArray archives = new JsonArray();
        JsonArray reminders = new JsonArray();
        Date prev = null;
        Date next = null;
        JsonObject current = null;
        int currentDuration = Integer.MAX_VALUE;
        for (JsonElement ce : content.getAsJsonArray("categories")) {
            for (JsonElement se : ce.getAsJsonObject().getAsJsonArray("subcategories")) {
                JsonObject s = se.getAsJsonObject();
                int duration = s.get("duration").getAsInt();
                if (duration >= ageDays && duration < currentDuration) {
                    current = s;
                    currentDuration = duration;
                }
                for (JsonElement ie : s.getAsJsonArray("check_list")) {
                    JsonObject item = ie.getAsJsonObject();
                    JsonObject text = pick(item, "id", "title_ru", "title_kg", "description_ru", "description_kg");
                    String checked = c.checked.get(item.get("id").getAsInt());
                    if (checked != null) {
                        JsonObject archive = new JsonObject();
                        archive.add("checklist_item", text);
                        archive.addProperty("checked_date", checked);
                        archives.add(archive);
                        continue;
                    }
                    Calendar due = Calendar.getInstance();
                    due.setTime(c.birth);
                    due.add(Calendar.DAY_OF_MONTH, item.get("age_days").getAsInt());
                    due.set(Calendar.HOUR_OF_DAY, 9);
                    Date date = due.getTime();
                    text.addProperty("subcategory_slug", s.get("slug").getAsString());
                    text.addProperty("notification_date", stamp.format(date));
                    reminders.add(text);
                    if (date.before(now) && (prev == null || date.after(prev))) {
                        prev = date;
                    }
                    if (!date.before(now) && (next == null || date.before(next))) {
                        next = date;
                    }
                }
            }
        }
        JsonObject info = new JsonObject();
        info.addProperty("id", c.id);
        info.addProperty("name", c.name);
        info.addProperty("gender", c.gender);
        info.addProperty("avatar", c.avatar);
        info.addProperty("slug", c.slug);
        info.addProperty("formatted_birth_date", new SimpleDateFormat("dd.MM.yyyy", Locale.US).format(c.birth));
        info.addProperty("prev_vaccination_date", prev == null ? null : day.format(prev));
        info.addProperty("next_vaccination_date", next == null ? null : day.format(next));
        info.add("archives", archives);
        info.add("all_check_list_items_with_notifications", reminders);
        JsonObject currentContent = new JsonObject();
        currentContent.add("child_parameter_templates", current == null ? new JsonArray() : current.getAsJsonArray("parameter_templates"));
        info.add("current_content", currentContent);
        return info;
    }

    private String clinic(String method, String path, String query, byte[] raw, String type, String authorization) throws Reply {
        JsonObject clinic = content.getAsJsonObject("clinic");
        Matcher m;
        if (method.equals("POST") && path.equals("auth/patient_check")) {
            Map<String, String> form = form(raw);
            for (JsonElement p : clinic.getAsJsonArray("patients")) {
                JsonObject patient = p.getAsJsonObject();
                if (patient.get("pin").getAsString().equals(form.get("pin"))
                        && patient.get("phone").getAsString().equals(form.get("phone"))) {
                    String access = UUID.randomUUID().toString();
                    patients.put(access, patient);
                    JsonObject answer = new JsonObject();
                    answer.addProperty("access", access);
                    answer.add("patient", patient);
                    return answer.toString();
                }
            }
            return null;
        }
        JsonObject patient = authorization == null ? null : patients.get(authorization.replaceFirst("^Bearer ", ""));
        if (patient == null) {
            throw new Reply(401, "{\"detail\":\"patient token\"}");
        }
        if (method.equals("GET") && path.equals("doctors_list")) {
            return clinic.getAsJsonArray("doctors").toString();
        }
        if (method.equals("GET") && path.equals("day_schedule")) {
            Map<String, String> q = form(query == null ? new byte[0] : query.getBytes(StandardCharsets.UTF_8));
            JsonObject doctor = doctor(Integer.parseInt(q.get("ppi")));
            String date = isoDay(q.get("date"));
            JsonArray slots = new JsonArray();
            for (String time : slots(doctor)) {
                String datetime = date + "T" + time;
                JsonObject slot = new JsonObject();
                slot.addProperty("datetime", datetime);
                JsonObject booked = booked(doctor, datetime);
                slot.addProperty("is_available", booked == null);
                if (booked != null) {
                    JsonObject appointment = new JsonObject();
                    appointment.addProperty("id", booked.get("id").getAsInt());
                    slot.add("appointment", appointment);
                }
                slots.add(slot);
            }
            return slots.toString();
        }
        if (method.equals("POST") && path.equals("appointments")) {
            JsonObject post = gson.fromJson(new String(raw, StandardCharsets.UTF_8), JsonObject.class).getAsJsonObject("appointment");
            JsonObject doctor = doctor(post.get("ppi").getAsInt());
            String datetime = post.get("appointment_date").getAsString();
            if (!slots(doctor).contains(datetime.substring(datetime.indexOf('T') + 1)) || booked(doctor, datetime) != null) {
                throw new Reply(400, "{\"errors\":{\"appointment_date\":[\"busy\"]}}");
            }
            JsonObject ticket = new JsonObject();
            int id = nextId++;
            ticket.addProperty("id", id);
            ticket.addProperty("ppi", doctor.get("ppi").getAsInt());
            ticket.addProperty("status", "Талон на прием");
            ticket.addProperty("gsv_name", patient.get("gsv_name").getAsString());
            ticket.addProperty("gsv_address", patient.get("gsv_address").getAsString());
            ticket.addProperty("doctor_name", doctor.get("full_name").getAsString());
            ticket.addProperty("doctor_speciality", doctor.get("speciality").getAsString());
            ticket.addProperty("floor", doctor.get("floor").getAsString());
            ticket.addProperty("cabinet", doctor.get("cabinet").getAsString());
            ticket.addProperty("appointment_date", datetime.substring(0, datetime.indexOf('T')));
            ticket.addProperty("appointment_time", datetime.substring(datetime.indexOf('T') + 1));
            ticket.addProperty("datetime", datetime);
            ticket.addProperty("patient_name", patient.get("full_name").getAsString());
            ticket.addProperty("patient_pin", patient.get("pin").getAsString());
            ticket.addProperty("status_mhi", patient.get("status_mhi").getAsBoolean());
            ticket.addProperty("created_at", new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US).format(new Date()));
            appointments.put(id, ticket);
            return ticket.toString();
        }
        if ((m = match("appointments/(\\d+)", path)) != null) {
            JsonObject ticket = appointments.get(Integer.parseInt(m.group(1)));
            if (ticket == null) {
                throw new Reply(404, "{\"detail\":\"Not found\"}");
            }
            if (method.equals("DELETE")) {
                appointments.remove(ticket.get("id").getAsInt());
                return "{}";
            }
            return ticket.toString();
        }
        throw new Reply(404, "{\"detail\":\"Not found\"}");
    }

    private JsonObject doctor(int ppi) throws Reply {
        for (JsonElement d : content.getAsJsonObject("clinic").getAsJsonArray("doctors")) {
            if (d.getAsJsonObject().get("ppi").getAsInt() == ppi) {
                return d.getAsJsonObject();
            }
        }
        throw new Reply(404, "{\"detail\":\"doctor\"}");
    }

    /** The doctor's slots, "HH:mm", from the working hours in steps of slot_minutes. */
    private static List<String> slots(JsonObject doctor) {
        List<String> slots = new ArrayList<>();
        JsonArray hours = doctor.getAsJsonArray("hours");
        int from = minutes(hours.get(0).getAsString());
        int to = minutes(hours.get(1).getAsString());
        for (int t = from; t < to; t += doctor.get("slot_minutes").getAsInt()) {
            slots.add(String.format(Locale.US, "%02d:%02d", t / 60, t % 60));
        }
        return slots;
    }

    private static int minutes(String time) {
        String[] parts = time.split(":");
        return Integer.parseInt(parts[0]) * 60 + Integer.parseInt(parts[1]);
    }

    private JsonObject booked(JsonObject doctor, String datetime) {
        for (JsonObject a : appointments.values()) {
            if (a.get("ppi").getAsInt() == doctor.get("ppi").getAsInt() && a.get("datetime").getAsString().equals(datetime)) {
                return a;
            }
        }
        return null;
    }

    /** "2024-3-5" → "2024-03-05". */
    private static String isoDay(String date) {
        String[] parts = date.split("-");
        return String.format(Locale.US, "%s-%02d-%02d", parts[0], Integer.parseInt(parts[1]), Integer.parseInt(parts[2]));
    }

    private List<JsonObject> feedback() {
        List<JsonObject> all = new ArrayList<>();
        for (JsonElement f : content.getAsJsonArray("faq")) {
            all.add(f.getAsJsonObject());
        }
        all.addAll(questions);
        return all;
    }

    private JsonObject category(String slug) throws Reply {
        for (JsonElement c : content.getAsJsonArray("categories")) {
            if (c.getAsJsonObject().get("slug").getAsString().equals(slug)) {
                return c.getAsJsonObject();
            }
        }
        throw new Reply(404, "{\"detail\":\"Not found\"}");
    }

    private JsonObject subcategory(String slug) {
        for (JsonElement c : content.getAsJsonArray("categories")) {
            for (JsonElement s : c.getAsJsonObject().getAsJsonArray("subcategories")) {
                if (s.getAsJsonObject().get("slug").getAsString().equals(slug)) {
                    return s.getAsJsonObject();
                }
            }
        }
        return null;
    }

    private JsonObject checkItem(int id) {
        for (JsonElement c : content.getAsJsonArray("categories")) {
            for (JsonElement s : c.getAsJsonObject().getAsJsonArray("subcategories")) {
                for (JsonElement i : s.getAsJsonObject().getAsJsonArray("check_list")) {
                    if (i.getAsJsonObject().get("id").getAsInt() == id) {
                        return i.getAsJsonObject();
                    }
                }
            }
        }
        return null;
    }

    private static Child child(Map<String, Child> mine, String slug) throws Reply {
        Child c = mine.get(slug);
        if (c == null) {
            throw new Reply(404, "{\"detail\":\"Not found\"}");
        }
        return c;
    }

    /** The pictures of the content (categories, specialists), from the media folder beside the content file. */
    private byte[] media(String file) throws Reply, IOException {
        Path picture = mediaFolder.resolve(file).normalize();
        if (!picture.startsWith(mediaFolder) || !Files.isRegularFile(picture)) {
            throw new Reply(404, "{\"detail\":\"Not found\"}");
        }
        return Files.readAllBytes(picture);
    }

    private synchronized byte[] photo(String file) throws Reply {
        byte[] photo = photos.get(file);
        if (photo == null) {
            throw new Reply(404, "{\"detail\":\"Not found\"}");
        }
        return photo;
    }

    private static JsonObject pick(JsonObject from, String... keys) {
        JsonObject to = new JsonObject();
        for (String key : keys) {
            if (from.has(key)) {
                to.add(key, from.get(key));
            }
        }
        return to;
    }

    private static Matcher match(String regex, String path) {
        Matcher m = Pattern.compile(regex).matcher(path);
        return m.matches() ? m : null;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    /** application/x-www-form-urlencoded, or a query string. */
    private static Map<String, String> form(byte[] raw) {
        Map<String, String> form = new HashMap<>();
        for (String pair : new String(raw, StandardCharsets.UTF_8).split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                form.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return form;
    }

    /** multipart/form-data: part name → its bytes. */
    private static Map<String, byte[]> multipart(byte[] raw, String type) {
        Map<String, byte[]> parts = new HashMap<>();
        byte[] boundary = ("--" + type.substring(type.indexOf("boundary=") + 9)).getBytes(StandardCharsets.ISO_8859_1);
        int start = indexOf(raw, boundary, 0);
        while (start >= 0) {
            int headerStart = start + boundary.length + 2;
            int headerEnd = indexOf(raw, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), headerStart);
            int end = indexOf(raw, boundary, headerStart);
            if (headerEnd < 0 || end < 0) {
                break;
            }
            String headers = new String(raw, headerStart, headerEnd - headerStart, StandardCharsets.UTF_8);
            Matcher name = Pattern.compile("name=\"([^\"]*)\"").matcher(headers);
            if (name.find()) {
                byte[] data = new byte[end - 2 - (headerEnd + 4)];
                System.arraycopy(raw, headerEnd + 4, data, 0, data.length);
                parts.put(name.group(1), data);
            }
            start = end;
        }
        return parts;
    }

    private static String text(Map<String, byte[]> parts, String name) {
        return parts.containsKey(name) ? new String(parts.get(name), StandardCharsets.UTF_8) : null;
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = from; i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }
}
