/*
 * A stand-in for the industry association's web service, the "Admin/Service" API that the GLIA app
 * calls through Retrofit. It is NOT the real server: it exists so that the app can be built and run
 * (under Robolectric or by hand) against something that answers every endpoint the app calls, with
 * the JSON shapes the app's models read.
 *
 * It serves both base paths, /Admin/Service/<endpoint> and /admin/Service/<endpoint>, on 127.0.0.1
 * only. Its data comes from one seed file (stubs/server/seed.json, or the path in the system property
 * stubserver.seed) and lives in memory while it runs: what it is told (registrations, employees,
 * inquiries, logins) is forgotten when it stops. Seed paths such as "files/logo-101.png" are turned
 * into absolute URLs on this server at answer time, and every such file is served by GET: the seed's
 * images are solid-colour PNGs generated at start, its PDFs are generated too, and each employee gets
 * a generated QR code (PNG) and ID card (PDF).
 */
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.PDPage;
import org.apache.pdfbox.pdmodel.PDPageContentStream;
import org.apache.pdfbox.pdmodel.common.PDRectangle;
import org.apache.pdfbox.pdmodel.font.PDType1Font;
import org.apache.pdfbox.pdmodel.font.Standard14Fonts;
import org.apache.pdfbox.pdmodel.graphics.image.LosslessFactory;
import org.apache.pdfbox.pdmodel.graphics.image.PDImageXObject;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

public class StubServer {

    private static final String[] COMPANY_KEYS = {"com_id", "com_name", "com_business_type", "com_short_desc",
            "com_brand", "com_address", "com_pincode", "com_email", "com_email2", "com_website", "com_person_name1",
            "com_person_mobile1", "com_phone1", "com_person_name2", "com_person_mobile2", "com_phone2", "com_tags",
            "com_logo"};
    private static final String[] BOARD_KEYS = {"bd_id", "bd_type", "bd_name", "bd_company_name", "bd_designation",
            "bd_email", "bd_mobile", "bd_address", "bd_image"};
    private static final String[] CONTACT_KEYS = {"com_email", "mobile_no", "fax", "address", "facebook", "twitter",
            "google"};
    /** Keys whose values are file paths, answered as absolute URLs. */
    private static final Set<String> URL_KEYS = Set.of("cat_image", "com_logo", "adv_image", "bd_image", "image",
            "file", "id_proof", "residential_proof", "qrcode", "pdf");
    private static final Pattern PART_NAME = Pattern.compile("[; ]name=\"([^\"]*)\"");
    private static final Pattern PART_FILENAME = Pattern.compile("filename=\"([^\"]*)\"");

    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    private final JsonObject seed;
    private final HttpServer server;
    private final Map<String, byte[]> files = new HashMap<>();
    private final Map<String, JsonObject> members = new LinkedHashMap<>();
    private final Map<String, JsonObject> employees = new LinkedHashMap<>();
    /** mobile number -> "member" or "employee", set by login and consumed by the OTP checks. */
    private final Map<String, String> pendingLogins = new HashMap<>();
    private final List<Map<String, String>> inquiries = new ArrayList<>();
    private int nextMemberId = 1;
    private int nextEmpId = 1;

    private record Upload(String filename, byte[] data) {
    }

    private StubServer(int port, JsonObject seed) throws IOException {
        this.seed = seed;
        for (JsonElement e : seed.getAsJsonArray("members")) {
            JsonObject m = e.getAsJsonObject().deepCopy();
            members.put(s(m, "member_id"), m);
            nextMemberId = Math.max(nextMemberId, Integer.parseInt(s(m, "member_id")) + 1);
        }
        for (JsonElement e : seed.getAsJsonArray("employees")) {
            JsonObject emp = e.getAsJsonObject().deepCopy();
            employees.put(s(emp, "emp_id"), emp);
            nextEmpId = Math.max(nextEmpId, Integer.parseInt(s(emp, "emp_id")) + 1);
        }
        List<String> paths = new ArrayList<>();
        collectFilePaths(seed, paths);
        for (String path : paths) {
            files.put(path, path.endsWith(".pdf") ? makePdf(path.substring(path.lastIndexOf('/') + 1)) : makePng(path));
        }
        for (JsonObject emp : employees.values()) {
            makeEmployeeFiles(emp);
        }
        server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public static StubServer start(int port) {
        try {
            String seedPath = System.getProperty("stubserver.seed", "stubs/server/seed.json");
            String text = new String(Files.readAllBytes(Paths.get(seedPath)), StandardCharsets.UTF_8);
            return new StubServer(port, new JsonParser().parse(text).getAsJsonObject());
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + getPort() + "/";
    }

    public static void main(String[] args) {
        StubServer stub = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println(stub.baseUrl() + "Admin/Service/");
        System.out.println(stub.baseUrl() + "admin/Service/");
    }

    // Read accessors for tests: copies of the stored state.

    public synchronized List<Map<String, String>> inquiries() {
        return new ArrayList<>(inquiries);
    }

    public synchronized JsonObject member(String id) {
        JsonObject m = members.get(id);
        return m == null ? null : m.deepCopy();
    }

    public synchronized List<JsonObject> members() {
        List<JsonObject> list = new ArrayList<>();
        members.values().forEach(m -> list.add(m.deepCopy()));
        return list;
    }

    public synchronized JsonObject employee(String id) {
        JsonObject e = employees.get(id);
        return e == null ? null : e.deepCopy();
    }

    public synchronized List<JsonObject> employees() {
        List<JsonObject> list = new ArrayList<>();
        employees.values().forEach(e -> list.add(e.deepCopy()));
        return list;
    }

    // HTTP

    private void handle(HttpExchange ex) throws IOException {
        try {
            byte[] body = ex.getRequestBody().readAllBytes();
            String path = ex.getRequestURI().getPath();
            if (path.startsWith("/files/") && ex.getRequestMethod().equals("GET")) {
                byte[] data;
                synchronized (this) {
                    data = files.get(path.substring(1));
                }
                if (data == null) {
                    send(ex, 404, "text/plain", "Not found".getBytes(StandardCharsets.UTF_8));
                } else {
                    send(ex, 200, contentType(path), data);
                }
            } else if (path.startsWith("/Admin/Service/") || path.startsWith("/admin/Service/")) {
                String endpoint = path.substring("/Admin/Service/".length());
                JsonObject answer = null;
                if (ex.getRequestMethod().equals("POST")) {
                    Map<String, String> form = new HashMap<>();
                    Map<String, Upload> uploads = new HashMap<>();
                    parseBody(ex.getRequestHeaders().getFirst("Content-Type"), body, form, uploads);
                    synchronized (this) {
                        answer = answer(endpoint, form, uploads);
                    }
                }
                int status = 200;
                if (answer == null) {
                    status = 404;
                    answer = common(false, "Unknown endpoint: " + ex.getRequestMethod() + " " + endpoint, "");
                }
                send(ex, status, "application/json; charset=utf-8", gson.toJson(answer).getBytes(StandardCharsets.UTF_8));
            } else {
                send(ex, 404, "text/plain", "Not found".getBytes(StandardCharsets.UTF_8));
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    private static void send(HttpExchange ex, int status, String type, byte[] data) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, data.length == 0 ? -1 : data.length);
        ex.getResponseBody().write(data);
    }

    private static String contentType(String path) {
        String ext = path.substring(path.lastIndexOf('.') + 1).toLowerCase(Locale.ROOT);
        switch (ext) {
            case "png": return "image/png";
            case "jpg": case "jpeg": return "image/jpeg";
            case "gif": return "image/gif";
            case "pdf": return "application/pdf";
            default: return "application/octet-stream";
        }
    }

    /** Fills form from a form-encoded or multipart body; an empty body leaves both maps empty. */
    private static void parseBody(String contentType, byte[] body, Map<String, String> form,
                                  Map<String, Upload> uploads) {
        if (body.length == 0) {
            return;
        }
        if (contentType != null && contentType.toLowerCase(Locale.ROOT).startsWith("multipart/form-data")) {
            String boundary = contentType.substring(contentType.indexOf("boundary=") + 9).replace("\"", "");
            String delimiter = "--" + boundary;
            String all = new String(body, StandardCharsets.ISO_8859_1);
            int pos = all.indexOf(delimiter);
            while (pos >= 0 && !all.startsWith("--", pos + delimiter.length())) {
                int start = all.indexOf("\r\n", pos) + 2;
                int next = all.indexOf("\r\n" + delimiter, start);
                int split = all.indexOf("\r\n\r\n", start);
                if (next < 0 || split < 0 || split > next) {
                    break;
                }
                String headers = all.substring(start, split);
                String data = all.substring(split + 4, next);
                Matcher name = PART_NAME.matcher(headers);
                Matcher filename = PART_FILENAME.matcher(headers);
                if (name.find()) {
                    if (filename.find()) {
                        if (!data.isEmpty()) {
                            uploads.put(name.group(1), new Upload(filename.group(1),
                                    data.getBytes(StandardCharsets.ISO_8859_1)));
                        }
                    } else {
                        form.put(name.group(1), new String(data.getBytes(StandardCharsets.ISO_8859_1),
                                StandardCharsets.UTF_8));
                    }
                }
                pos = next + 2;
            }
        } else {
            for (String pair : new String(body, StandardCharsets.UTF_8).split("&")) {
                if (pair.isEmpty()) {
                    continue;
                }
                int eq = pair.indexOf('=');
                String key = eq < 0 ? pair : pair.substring(0, eq);
                String value = eq < 0 ? "" : pair.substring(eq + 1);
                form.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
            }
        }
    }

    // Endpoints

    private JsonObject answer(String endpoint, Map<String, String> form, Map<String, Upload> uploads) {
        switch (endpoint) {
            case "Contact":
                return wrap("Contact", one(pick(seed.getAsJsonObject("contact"), CONTACT_KEYS)));
            case "About_us":
                return wrap("About", one(pick(seed.getAsJsonObject("about"), "description")));
            case "SiteSetting":
                return wrap("SiteSetting", one(pick(seed.getAsJsonObject("site_setting"), "home_title", "home_content")));
            case "categories":
                return wrap("categories", pickAll(seed.getAsJsonArray("categories"), "cat_id", "cat_name", "cat_image"));
            case "Category":
                return wrap("categories", pickAll(seed.getAsJsonArray("member_categories"), "id", "title"));
            case "circular_category":
                return wrap("categories", pickAll(seed.getAsJsonArray("circular_categories"), "id", "title"));
            case "GetHelpLine":
                return wrap("help_line", pickAll(seed.getAsJsonArray("help_lines"), "name", "number"));
            case "GetUseFullWebsite":
                return wrap("usefull_website", pickAll(seed.getAsJsonArray("websites"), "title", "link"));
            case "MasterPrime":
                return wrap("advertisement", ads("master_prime", f(form, "cat_id")));
            case "TopBanner":
                return wrap("advertisement", ads("top_banner", f(form, "cat_id")));
            case "StripBanner":
                return wrap("advertisement", ads("strip_banner", f(form, "cat_id")));
            case "VisitingCard":
                return wrap("advertisement", ads("visiting_card", f(form, "cat_id")));
            case "FixedPrime":
                return wrap("advertisement", ads("fixed_prime", f(form, "cat_id")));
            case "Companies":
                return companies(f(form, "cat_id"));
            case "CompanyDetail":
                return companyDetail(f(form, "comp_id"), f(form, "catid"));
            case "Searching":
                return search(f(form, "search_data"));
            case "SearchingDetail":
                return searchDetail(f(form, "company_id"), f(form, "tag"), f(form, "type"));
            case "Inquiry":
                return inquiry(form);
            case "tbl_committee": {
                JsonArray board = new JsonArray();
                for (JsonElement e : seed.getAsJsonArray("committee")) {
                    if (s(e.getAsJsonObject(), "bd_type").equals(f(form, "type"))) {
                        board.add(pick(e.getAsJsonObject(), BOARD_KEYS));
                    }
                }
                return wrap("Board", board);
            }
            case "CMS": {
                JsonArray menus = new JsonArray();
                for (JsonElement e : seed.getAsJsonArray("cms")) {
                    JsonObject menu = pick(e.getAsJsonObject(), "id", "title");
                    menu.add("sub", pickAll(e.getAsJsonObject().getAsJsonArray("sub"), "id", "title"));
                    menus.add(menu);
                }
                return wrap("CMS", menus);
            }
            case "CMS_detail": {
                JsonArray pages = new JsonArray();
                for (JsonElement e : seed.getAsJsonArray("cms")) {
                    for (JsonElement sub : e.getAsJsonObject().getAsJsonArray("sub")) {
                        if (s(sub.getAsJsonObject(), "id").equals(f(form, "cms_id"))) {
                            pages.add(pick(sub.getAsJsonObject(), "title", "description"));
                        }
                    }
                }
                return wrap("CMS_detail", pages);
            }
            case "Company": {
                List<JsonObject> list = new ArrayList<>();
                for (JsonElement e : seed.getAsJsonArray("companies")) {
                    JsonObject item = new JsonObject();
                    item.addProperty("id", s(e.getAsJsonObject(), "com_id"));
                    item.addProperty("title", s(e.getAsJsonObject(), "com_name"));
                    list.add(item);
                }
                list.sort((a, b) -> s(a, "title").compareToIgnoreCase(s(b, "title")));
                JsonArray array = new JsonArray();
                list.forEach(array::add);
                return wrap("Company", array);
            }
            case "login":
                return login(mobile(f(form, "mobile_no")));
            case "verify_member_otp":
                return verify("member", mobile(f(form, "mobile_no")), f(form, "otp"));
            case "verify_employee_otp":
                return verify("employee", mobile(f(form, "mobile_no")), f(form, "otp"));
            case "register":
                return register(form);
            case "registered_member_detail": {
                JsonObject m = members.get(f(form, "member_id"));
                return m == null ? flag("Success", false, "Member not found") : profile(m, "");
            }
            case "Employee_list": {
                JsonArray list = new JsonArray();
                for (JsonObject e : employees.values()) {
                    if (s(e, "company_id").equals(f(form, "company_id"))) {
                        list.add(employeeAnswer(e, ""));
                    }
                }
                return wrap("Employee", list);
            }
            case "registered_employee_detail": {
                JsonObject e = employees.get(f(form, "employee_id"));
                return e == null ? flag("success", false, "Employee not found") : employeeAnswer(e, "");
            }
            case "create_employee":
                return createEmployee(form, uploads);
            case "Circularsnew":
                return circulars(f(form, "cat_id"), f(form, "usertype"), f(form, "descategory_id"));
            default:
                return null;
        }
    }

    private JsonArray ads(String placement, String catId) {
        JsonArray list = new JsonArray();
        for (JsonElement e : seed.getAsJsonObject("ads").getAsJsonArray(placement)) {
            JsonObject ad = e.getAsJsonObject();
            if (!s(ad, "cat_id").equals(catId)) {
                continue;
            }
            if (placement.equals("fixed_prime")) {
                JsonObject item = pick(ad, "adv_id", "adv_com_title", "adv_website", "adv_image");
                item.add("sublist", pickAll(ad.getAsJsonArray("sublist"), "adv_id", "adv_com_title", "adv_website",
                        "adv_image"));
                list.add(item);
            } else {
                list.add(pick(ad, "adv_id", "adv_website", "adv_image"));
            }
        }
        return list;
    }

    private JsonObject companies(String catId) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement e : seed.getAsJsonArray("companies")) {
            if (catIds(e.getAsJsonObject()).contains(catId)) {
                found.add(companyJson(e.getAsJsonObject(), catId, true));
            }
        }
        found.sort((a, b) -> s(a, "com_name").compareToIgnoreCase(s(b, "com_name")));
        JsonArray list = new JsonArray();
        found.forEach(list::add);
        return wrap("Companies", list);
    }

    private JsonObject companyDetail(String comId, String catId) {
        JsonObject c = company(comId);
        if (c == null) {
            return flag("success", false, "Company not found");
        }
        JsonObject detail = companyJson(c, catId, true);
        detail.addProperty("success", true);
        return detail;
    }

    /** A company's name matches as type "Company"; each matching tag gives one row of type "Tag". */
    private JsonObject search(String text) {
        JsonArray rows = new JsonArray();
        String q = text.trim().toLowerCase(Locale.ROOT);
        if (!q.isEmpty()) {
            Map<String, JsonObject> tagRows = new LinkedHashMap<>();
            for (JsonElement e : seed.getAsJsonArray("companies")) {
                JsonObject c = e.getAsJsonObject();
                if (s(c, "com_name").toLowerCase(Locale.ROOT).contains(q)) {
                    rows.add(searchRow(s(c, "com_name"), "Company", s(c, "com_id"), catIds(c).get(0)));
                }
                for (String tag : tags(c)) {
                    if (tag.toLowerCase(Locale.ROOT).contains(q) && !tagRows.containsKey(tag.toLowerCase(Locale.ROOT))) {
                        tagRows.put(tag.toLowerCase(Locale.ROOT), searchRow(tag, "Tag", "", catIds(c).get(0)));
                    }
                }
            }
            tagRows.values().forEach(rows::add);
        }
        return wrap("search_data", rows);
    }

    private static JsonObject searchRow(String tag, String type, String companyId, String catId) {
        JsonObject row = new JsonObject();
        row.addProperty("tag", tag);
        row.addProperty("type", type);
        row.addProperty("company_id", companyId);
        row.addProperty("cat_id", catId);
        return row;
    }

    private JsonObject searchDetail(String companyId, String tag, String type) {
        JsonArray list = new JsonArray();
        for (JsonElement e : seed.getAsJsonArray("companies")) {
            JsonObject c = e.getAsJsonObject();
            boolean match = type.equals("Company") ? s(c, "com_id").equals(companyId)
                    : tags(c).stream().anyMatch(t -> t.equalsIgnoreCase(tag.trim()));
            if (match) {
                list.add(companyJson(c, catIds(c).get(0), false));
            }
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("go_to_detail", list.size() == 1);
        answer.add("Companies", list);
        return answer;
    }

    private JsonObject inquiry(Map<String, String> form) {
        for (String key : new String[]{"name", "email", "subject", "message", "company_name", "company_email"}) {
            if (f(form, key).trim().isEmpty()) {
                return common(false, "Please fill in " + key.replace('_', ' '), "");
            }
        }
        if (!f(form, "email").matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
            return common(false, "Please enter a valid email", "");
        }
        Map<String, String> stored = new LinkedHashMap<>(form);
        String comId = "";
        for (JsonElement e : seed.getAsJsonArray("companies")) {
            JsonObject c = e.getAsJsonObject();
            if (f(form, "company_email").equalsIgnoreCase(s(c, "com_email"))
                    || f(form, "company_email").equalsIgnoreCase(s(c, "com_email2"))) {
                comId = s(c, "com_id");
            }
        }
        stored.put("com_id", comId);
        inquiries.add(stored);
        return common(true, "Inquiry sent successfully", "");
    }

    private JsonObject login(String mobile) {
        String type = memberByMobile(mobile) != null ? "member" : employeeByMobile(mobile) != null ? "employee" : null;
        if (type == null) {
            return common(false, "Mobile number is not registered", "");
        }
        pendingLogins.put(mobile, type);
        return common(true, "OTP sent to " + mobile, type);
    }

    /** Checks the OTP of a login started as this type; a member gets its profile, an employee its record. */
    private JsonObject verify(String type, String mobile, String otp) {
        boolean member = type.equals("member");
        String key = member ? "Success" : "success";
        if (!type.equals(pendingLogins.get(mobile))) {
            return flag(key, false, "Please request an OTP first");
        }
        // Any six digits pass here, because no code was issued at login. A real one-time-password
        // check compares the entry with the code it sent.
        if (!otp.matches("\\d{6}")) {
            return flag(key, false, "Invalid OTP");
        }
        pendingLogins.remove(mobile);
        return member ? profile(memberByMobile(mobile), "Login successfully")
                : employeeAnswer(employeeByMobile(mobile), "Login successfully");
    }

    /** Creates a member, or updates the one named by member_id (company and mobile are then kept). */
    private JsonObject register(Map<String, String> form) {
        for (String key : new String[]{"company_address", "company_phone", "name"}) {
            if (f(form, key).trim().isEmpty()) {
                return common(false, "Please fill in " + key.replace('_', ' '), "");
            }
        }
        if (title(seed.getAsJsonArray("member_categories"), f(form, "category_id")) == null) {
            return common(false, "Please select a category", "");
        }
        JsonObject m;
        String message;
        if (!f(form, "member_id").isEmpty()) {
            m = members.get(f(form, "member_id"));
            if (m == null) {
                return common(false, "Member not found", "");
            }
            message = "Profile updated successfully";
        } else {
            String mobile = mobile(f(form, "mobile_no"));
            if (company(f(form, "company_id")) == null) {
                return common(false, "Please select a company", "");
            }
            if (mobile.length() != 10) {
                return common(false, "Please enter a valid mobile number", "");
            }
            if (memberByMobile(mobile) != null || employeeByMobile(mobile) != null) {
                return common(false, "Mobile number already registered", "");
            }
            m = new JsonObject();
            m.addProperty("member_id", String.valueOf(nextMemberId++));
            m.addProperty("company_id", f(form, "company_id"));
            m.addProperty("mobile_no", mobile);
            members.put(s(m, "member_id"), m);
            message = "Registered successfully";
        }
        m.addProperty("category_id", f(form, "category_id"));
        m.addProperty("company_address", f(form, "company_address"));
        m.addProperty("company_phone", f(form, "company_phone"));
        m.addProperty("name", f(form, "name"));
        return common(true, message, "");
    }

    /** Creates an employee, or updates the one named by emp_id; stores the uploads, makes QR and ID card. */
    private JsonObject createEmployee(Map<String, String> form, Map<String, Upload> uploads) {
        String companyId = f(form, "company");
        JsonObject e = null;
        if (!f(form, "emp_id").isEmpty()) {
            e = employees.get(f(form, "emp_id"));
            if (e == null || !s(e, "company_id").equals(companyId)) {
                return common(false, "Employee not found", "");
            }
        }
        if (company(companyId) == null) {
            return common(false, "Company not found", "");
        }
        if (title(seed.getAsJsonArray("member_categories"), f(form, "category")) == null) {
            return common(false, "Please select a category", "");
        }
        for (String key : new String[]{"fname", "lname", "address"}) {
            if (f(form, key).trim().isEmpty()) {
                return common(false, "Please fill in " + key, "");
            }
        }
        String mobile = mobile(f(form, "mobile"));
        if (!mobile.isEmpty()) {
            JsonObject other = employeeByMobile(mobile);
            if (memberByMobile(mobile) != null || (other != null && other != e)) {
                return common(false, "Mobile number already registered", "");
            }
        }
        boolean created = e == null;
        if (created) {
            e = new JsonObject();
            e.addProperty("emp_id", String.valueOf(nextEmpId++));
            e.addProperty("company_id", companyId);
            for (String key : new String[]{"image", "id_proof", "residential_proof"}) {
                e.addProperty(key, "");
            }
            employees.put(s(e, "emp_id"), e);
        }
        e.addProperty("category_id", f(form, "category"));
        for (String key : new String[]{"fname", "lname", "address", "email"}) {
            e.addProperty(key, f(form, key));
        }
        e.addProperty("mobile", mobile);
        String[][] parts = {{"image", "image", "photo"}, {"idproof", "id_proof", "idproof"},
                {"resi_proof", "residential_proof", "resiproof"}};
        for (String[] part : parts) {
            Upload upload = uploads.get(part[0]);
            if (upload != null) {
                String ext = upload.filename().substring(upload.filename().lastIndexOf('.') + 1).toLowerCase(Locale.ROOT);
                String path = "files/emp-" + s(e, "emp_id") + "-" + part[2] + "." + (ext.matches("[a-z0-9]{1,5}") ? ext : "jpg");
                files.put(path, upload.data());
                e.addProperty(part[1], path);
            }
        }
        makeEmployeeFiles(e);
        return common(true, created ? "Employee created successfully" : "Employee updated successfully", "");
    }

    private JsonObject circulars(String catId, String usertype, String designation) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement e : seed.getAsJsonArray("circulars")) {
            JsonObject c = e.getAsJsonObject();
            boolean visible = s(c, "type").equals("0") || (usertype.equals("1")
                    && (s(c, "descategory_id").isEmpty() || s(c, "descategory_id").equals(designation)));
            if (s(c, "cat_id").equals(catId) && visible) {
                found.add(c);
            }
        }
        found.sort((a, b) -> s(b, "date").compareTo(s(a, "date")));
        JsonArray list = new JsonArray();
        for (JsonObject c : found) {
            JsonObject item = pick(c, "id", "title", "type", "description", "image", "file");
            item.addProperty("date", LocalDate.parse(s(c, "date"))
                    .format(DateTimeFormatter.ofPattern("dd MMM yyyy", Locale.ENGLISH)));
            item.add("media_list", pickAll(c.getAsJsonArray("media_list"), "image", "file"));
            list.add(item);
        }
        return wrap("Circulars", list);
    }

    // Records as the app's models read them

    private JsonObject companyJson(JsonObject c, String requestedCatId, boolean withCatName) {
        String catId = catIds(c).contains(requestedCatId) ? requestedCatId : catIds(c).get(0);
        JsonObject o = pick(c, COMPANY_KEYS);
        if (withCatName) {
            o.addProperty("cat_name", catName(catId));
        }
        o.addProperty("link", "http://industry-portal.example/company/" + catId + "/" + s(c, "com_id"));
        return o;
    }

    private JsonObject profile(JsonObject m, String message) {
        JsonObject o = flag("Success", true, message);
        o.addProperty("member_id", s(m, "member_id"));
        o.addProperty("company_id", s(m, "company_id"));
        o.addProperty("company_name", s(company(s(m, "company_id")), "com_name"));
        o.addProperty("company_address", s(m, "company_address"));
        o.addProperty("company_phone", s(m, "company_phone"));
        o.addProperty("name", s(m, "name"));
        o.addProperty("mobile_no", s(m, "mobile_no"));
        o.addProperty("category_id", s(m, "category_id"));
        String designation = title(seed.getAsJsonArray("member_categories"), s(m, "category_id"));
        o.addProperty("designation_name", designation == null ? "" : designation);
        o.addProperty("type", "member");
        return o;
    }

    private JsonObject employeeAnswer(JsonObject e, String message) {
        JsonObject o = flag("success", true, message);
        employeeJson(e).entrySet().forEach(entry -> o.add(entry.getKey(), entry.getValue()));
        return o;
    }

    private JsonObject employeeJson(JsonObject e) {
        JsonObject o = pick(e, "emp_id", "fname", "lname", "category_id", "address", "email", "mobile", "image",
                "id_proof", "residential_proof", "qrcode", "pdf");
        o.addProperty("type", "employee");
        String category = title(seed.getAsJsonArray("member_categories"), s(e, "category_id"));
        o.addProperty("category", category == null ? "" : category);
        o.addProperty("company", s(company(s(e, "company_id")), "com_name"));
        return o;
    }

    private JsonObject common(boolean success, String message, String usertype) {
        JsonObject o = flag("Success", success, message);
        o.addProperty("verion", "");
        o.addProperty("uesrtype", usertype);
        return o;
    }

    private static JsonObject flag(String key, boolean success, String message) {
        JsonObject o = new JsonObject();
        o.addProperty(key, success);
        o.addProperty("message", message);
        return o;
    }

    // Lookups and small helpers

    private JsonObject company(String comId) {
        for (JsonElement e : seed.getAsJsonArray("companies")) {
            if (s(e.getAsJsonObject(), "com_id").equals(comId)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private static List<String> catIds(JsonObject company) {
        List<String> ids = new ArrayList<>();
        company.getAsJsonArray("cat_ids").forEach(id -> ids.add(id.getAsString()));
        return ids;
    }

    private static List<String> tags(JsonObject company) {
        List<String> tags = new ArrayList<>();
        for (String tag : s(company, "com_tags").split(",")) {
            if (!tag.trim().isEmpty()) {
                tags.add(tag.trim());
            }
        }
        return tags;
    }

    private String catName(String catId) {
        for (JsonElement e : seed.getAsJsonArray("categories")) {
            if (s(e.getAsJsonObject(), "cat_id").equals(catId)) {
                return s(e.getAsJsonObject(), "cat_name");
            }
        }
        return "";
    }

    private static String title(JsonArray idTitleList, String id) {
        for (JsonElement e : idTitleList) {
            if (s(e.getAsJsonObject(), "id").equals(id)) {
                return s(e.getAsJsonObject(), "title");
            }
        }
        return null;
    }

    private JsonObject memberByMobile(String mobile) {
        return members.values().stream().filter(m -> s(m, "mobile_no").equals(mobile)).findFirst().orElse(null);
    }

    private JsonObject employeeByMobile(String mobile) {
        if (mobile.isEmpty()) {
            return null;
        }
        return employees.values().stream().filter(e -> s(e, "mobile").equals(mobile)).findFirst().orElse(null);
    }

    /** Digits only, without a +91 or leading 0. */
    private static String mobile(String raw) {
        String digits = raw.replaceAll("\\D", "");
        if (digits.length() == 12 && digits.startsWith("91")) {
            return digits.substring(2);
        }
        if (digits.length() == 11 && digits.startsWith("0")) {
            return digits.substring(1);
        }
        return digits;
    }

    private static String f(Map<String, String> form, String key) {
        String value = form.get(key);
        return value == null ? "" : value;
    }

    private static String s(JsonObject o, String key) {
        return o == null || !o.has(key) || o.get(key).isJsonNull() ? "" : o.get(key).getAsString();
    }

    private String url(String path) {
        return path.isEmpty() || path.startsWith("http") ? path : baseUrl() + path;
    }

    /** The given keys as strings ("" when absent), file paths turned into absolute URLs. */
    private JsonObject pick(JsonObject src, String... keys) {
        JsonObject o = new JsonObject();
        for (String key : keys) {
            o.addProperty(key, URL_KEYS.contains(key) ? url(s(src, key)) : s(src, key));
        }
        return o;
    }

    private JsonArray pickAll(JsonArray src, String... keys) {
        JsonArray list = new JsonArray();
        if (src != null) {
            src.forEach(e -> list.add(pick(e.getAsJsonObject(), keys)));
        }
        return list;
    }

    private static JsonArray one(JsonObject item) {
        JsonArray list = new JsonArray();
        list.add(item);
        return list;
    }

    private static JsonObject wrap(String key, JsonArray list) {
        JsonObject o = new JsonObject();
        o.add(key, list);
        return o;
    }

    private static void collectFilePaths(JsonElement e, List<String> paths) {
        if (e.isJsonObject()) {
            e.getAsJsonObject().entrySet().forEach(entry -> collectFilePaths(entry.getValue(), paths));
        } else if (e.isJsonArray()) {
            e.getAsJsonArray().forEach(item -> collectFilePaths(item, paths));
        } else if (e.isJsonPrimitive() && e.getAsString().startsWith("files/") && !paths.contains(e.getAsString())) {
            paths.add(e.getAsString());
        }
    }

    // Generated files

    /** A small PNG of one colour, the hue taken from the path. */
    private static byte[] makePng(String path) {
        BufferedImage image = new BufferedImage(160, 90, BufferedImage.TYPE_INT_RGB);
        int rgb = Color.HSBtoRGB((path.hashCode() & 0xfff) / 4096f, 0.55f, 0.85f);
        for (int y = 0; y < image.getHeight(); y++) {
            for (int x = 0; x < image.getWidth(); x++) {
                image.setRGB(x, y, rgb);
            }
        }
        return png(image);
    }

    private static byte[] png(BufferedImage image) {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ImageIO.write(image, "png", out);
            return out.toByteArray();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    private static byte[] makePdf(String title) {
        try (PDDocument doc = new PDDocument()) {
            PDPage page = new PDPage(PDRectangle.A4);
            doc.addPage(page);
            try (PDPageContentStream text = new PDPageContentStream(doc, page)) {
                text.beginText();
                text.setFont(new PDType1Font(Standard14Fonts.FontName.HELVETICA_BOLD), 16);
                text.newLineAtOffset(60, 760);
                text.showText(latin1(title));
                text.endText();
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            doc.save(out);
            return out.toByteArray();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** Writes the employee's QR code (PNG) and ID card (PDF) and records their paths on it. */
    private void makeEmployeeFiles(JsonObject e) {
        String id = s(e, "emp_id");
        String name = s(e, "fname") + " " + s(e, "lname");
        String company = s(company(s(e, "company_id")), "com_name");
        String category = title(seed.getAsJsonArray("member_categories"), s(e, "category_id"));
        BufferedImage qr;
        try {
            BitMatrix matrix = new QRCodeWriter().encode("Employee " + id + "\n" + name + "\n" + company + "\n"
                    + s(e, "mobile"), BarcodeFormat.QR_CODE, 200, 200);
            qr = new BufferedImage(matrix.getWidth(), matrix.getHeight(), BufferedImage.TYPE_INT_RGB);
            for (int y = 0; y < matrix.getHeight(); y++) {
                for (int x = 0; x < matrix.getWidth(); x++) {
                    qr.setRGB(x, y, matrix.get(x, y) ? 0x000000 : 0xFFFFFF);
                }
            }
        } catch (WriterException ex) {
            throw new IllegalStateException(ex);
        }
        String qrPath = "files/qr-emp-" + id + ".png";
        files.put(qrPath, png(qr));
        e.addProperty("qrcode", qrPath);

        try (PDDocument doc = new PDDocument()) {
            PDPage page = new PDPage(new PDRectangle(300, 190));
            doc.addPage(page);
            try (PDPageContentStream card = new PDPageContentStream(doc, page)) {
                card.beginText();
                card.setFont(new PDType1Font(Standard14Fonts.FontName.HELVETICA_BOLD), 12);
                card.newLineAtOffset(15, 165);
                card.showText("Employee Identity Card");
                card.setFont(new PDType1Font(Standard14Fonts.FontName.HELVETICA), 9);
                String[] lines = {"Name: " + name, "Company: " + company,
                        "Category: " + (category == null ? "" : category), "Mobile: " + s(e, "mobile"), "ID: " + id};
                for (String line : lines) {
                    card.newLineAtOffset(0, -20);
                    card.showText(latin1(line));
                }
                card.endText();
                byte[] photo = files.get(s(e, "image"));
                if (photo != null) {
                    try {
                        card.drawImage(PDImageXObject.createFromByteArray(doc, photo, "photo"), 210, 95, 75, 75);
                    } catch (IOException | IllegalArgumentException unreadable) {
                        // Not an image PDFBox can read: the card goes without the photo.
                    }
                }
                card.drawImage(LosslessFactory.createFromImage(doc, qr), 210, 12, 75, 75);
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            doc.save(out);
            String pdfPath = "files/idcard-emp-" + id + ".pdf";
            files.put(pdfPath, out.toByteArray());
            e.addProperty("pdf", pdfPath);
        } catch (IOException ex) {
            throw new UncheckedIOException(ex);
        }
    }

    /** The standard PDF fonts only cover Latin-1; other characters become '?'. */
    private static String latin1(String text) {
        StringBuilder sb = new StringBuilder();
        for (char c : text.toCharArray()) {
            sb.append(c >= 0x20 && c <= 0x7E || c >= 0xA0 && c <= 0xFF ? c : '?');
        }
        return sb.toString();
    }
}
