/*
 * Site server (see SiteServer): one job ad. The job lookup (GET /api/jobsearch/v3/job/{tid}, with
 * travel time, job-ad elements and HTML), the ad page the app's WebView shows (/jobannonce/{tid}),
 * the click URL that leads to an ad (/api/app/clickurl?t=<tid>) and a company logo image. Jobs come
 * from the seed's job sets: "jobs" (the search area's), this area's "jobs_job" (seed-job.json) and
 * any other "jobs_<area>"; the job item, with the saved state and travel time, from SiteData.
 */
package dk.obmenex.siteserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import javax.imageio.ImageIO;
import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;

import static dk.obmenex.siteserver.SiteServer.Reply;
import static dk.obmenex.siteserver.SiteServer.Req;

public class JobApi {

    /** Where the site's own links point, whatever host serves the pages. */
    static final String SITE = "https://www.obmenex.dk";

    /**
     * The seed's job sets: "jobs" (the search area's) and every "jobs_<area>" (this area's
     * "jobs_job"), each an array of jobs or an object of jobs by tid.
     */
    private static java.util.List<JsonObject> jobSets(SiteData data) {
        java.util.List<JsonObject> all = new java.util.ArrayList<>();
        for (java.util.Map.Entry<String, JsonElement> set : data.seed.entrySet()) {
            if (!set.getKey().equals("jobs") && !set.getKey().startsWith("jobs_")) continue;
            if (set.getValue().isJsonArray()) set.getValue().getAsJsonArray().forEach(j -> all.add(j.getAsJsonObject()));
            else if (set.getValue().isJsonObject()) set.getValue().getAsJsonObject().entrySet().forEach(j -> all.add(j.getValue().getAsJsonObject()));
        }
        return all;
    }

    /** The seed job with this tid, from any job set ("jobs", "jobs_job", ...), or null. */
    public static JsonObject job(SiteData data, String tid) {
        for (JsonObject job : jobSets(data)) if (tid.equals(SiteData.text(job, "tid"))) return job;
        return null;
    }

    /** Every seed job, of all job sets. */
    public static Iterable<JsonObject> jobs(SiteData data) {
        return jobSets(data);
    }

    static boolean bool(JsonObject object, String key) {
        JsonElement value = object.get(key);
        return value != null && !value.isJsonNull() && value.getAsBoolean();
    }

    static int companyId(JsonObject job) {
        JsonElement company = job.get("workplace_company");
        return company == null || company.isJsonNull() ? 0 : company.getAsJsonObject().get("id").getAsInt();
    }

    public static void register(SiteServer server) {
        server.route("GET", "/api/jobsearch/v3/job/{tid}", req -> {
            JsonObject job = job(req.data, req.path("tid"));
            if (job == null) return Reply.error(404, "No job " + req.path("tid"));
            JsonObject item = SiteData.item(req, job);
            if (!"1".equals(req.param("include_html"))) item.remove("html");
            JsonObject result = new JsonObject();
            result.add("result", item);
            JsonObject elements = new JsonObject();
            JsonObject myjob = new JsonObject();
            if (item.get("myjob").getAsBoolean()) myjob.addProperty("state", "saved");
            elements.add("myjob", myjob);
            result.add("jobad_elements", "1".equals(req.param("include_jobad_elements")) ? elements : null);
            result.add("travel_time", "1".equals(req.param("include_travel_time")) ? SiteData.travelTime(item) : null);
            return Reply.ok(result);
        });

        // The ad page, in plain HTML: the description, the company profile link, the attached
        // description (pdf) and the apply link.
        server.route("GET", "/jobannonce/{tid}", req -> {
            JsonObject job = job(req.data, req.path("tid"));
            if (job == null) return page(404, "text/html; charset=utf-8", "<html><body><h1>The job ad was not found</h1></body></html>");
            JsonObject item = SiteData.item(req, job);
            StringBuilder page = new StringBuilder("<html><head><title>").append(SiteData.text(job, "headline"))
                    .append("</title></head><body><h1>").append(SiteData.text(job, "headline")).append("</h1><p>")
                    .append(SiteData.text(job, "companytext")).append(", ").append(SiteData.text(job, "area")).append("</p>")
                    .append(SiteData.text(job, "html"));
            int companyId = companyId(job);
            if (companyId > 0) page.append("<p><a href=\"").append(SITE).append("/virksomhed/").append(companyId)
                    .append("\">About ").append(SiteData.text(job, "companytext")).append("</a></p>");
            if (job.has("attachment")) page.append("<p><a href=\"").append(CoreApi.baseUrl(req)).append("/files/")
                    .append(job.get("attachment").getAsString()).append("\">The full description (pdf)</a></p>");
            if (JobApi.bool(job, "is_archived")) page.append("<p>The job ad has expired.</p>");
            else if (!item.get("app_apply_url").getAsString().isEmpty())
                page.append("<p><a href=\"").append(SITE).append("/job/ansoegning/").append(job.get("tid").getAsString())
                        .append("\">Apply</a></p>");
            return Reply.html(page.append("</body></html>").toString());
        });

        // A click URL leads on to the job's ad page.
        server.route("GET", "/api/app/clickurl", req -> {
            String tid = req.param("t");
            JsonObject job = tid == null ? null : job(req.data, tid);
            if (job == null) return Reply.error(404, "No job " + tid);
            return Reply.status(302, null).header("Location", SiteData.item(req, job).get("url").getAsString());
        });

        // The ad's attached description: a one-page PDF with the headline and the company.
        server.route("GET", "/files/{file}", req -> {
            for (JsonObject job : jobs(req.data))
                if (req.path("file").equals(SiteData.text(job, "attachment")))
                    return page(200, "application/pdf", pdf(SiteData.text(job, "headline") + " - " + SiteData.text(job, "companytext")));
            return Reply.error(404, "No file " + req.path("file"));
        });

        server.route("GET", "/logo/{file}", req -> {
            String file = req.path("file");
            JsonObject company = file.matches("\\d+\\.png") ? CompanyApi.company(req.data, Integer.parseInt(file.replace(".png", ""))) : null;
            if (company == null || !JobApi.bool(company, "logo")) return Reply.error(404, "No logo " + file);
            return new Png(logo(company.get("name").getAsString()));
        });
    }

    static Reply page(int status, String contentType, String text) {
        Reply reply = new Reply(status, text);
        reply.contentType = contentType;
        return reply;
    }

    /** A minimal one-page PDF showing one line of text. */
    static String pdf(String line) {
        String text = "BT /F1 18 Tf 72 720 Td (" + line.replaceAll("[()\\\\]", "") + ") Tj ET";
        String[] objects = {
                "<< /Type /Catalog /Pages 2 0 R >>",
                "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
                "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 612 792] /Contents 4 0 R /Resources << /Font << /F1 5 0 R >> >> >>",
                "<< /Length " + text.length() + " >>\nstream\n" + text + "\nendstream",
                "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>"};
        StringBuilder pdf = new StringBuilder("%PDF-1.4\n");
        int[] offsets = new int[objects.length];
        for (int i = 0; i < objects.length; i++) {
            offsets[i] = pdf.length();
            pdf.append(i + 1).append(" 0 obj\n").append(objects[i]).append("\nendobj\n");
        }
        int xref = pdf.length();
        pdf.append("xref\n0 ").append(objects.length + 1).append("\n0000000000 65535 f \n");
        for (int offset : offsets) pdf.append(String.format("%010d 00000 n \n", offset));
        return pdf.append("trailer\n<< /Size ").append(objects.length + 1).append(" /Root 1 0 R >>\nstartxref\n")
                .append(xref).append("\n%%EOF\n").toString();
    }

    /** A square logo in a colour of the company's name. */
    private static byte[] logo(String name) throws IOException {
        BufferedImage image = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
        java.awt.Graphics2D g = image.createGraphics();
        g.setColor(new Color(Color.HSBtoRGB((name.hashCode() & 0xff) / 255f, 0.6f, 0.8f)));
        g.fillRect(0, 0, 64, 64);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }

    /** A PNG image reply. */
    static class Png extends Reply {
        private final byte[] png;

        Png(byte[] png) {
            super(200, null);
            this.png = png;
            contentType = "image/png";
        }

        @Override
        byte[] bytes() {
            return png;
        }
    }
}
