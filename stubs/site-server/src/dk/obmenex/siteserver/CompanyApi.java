/*
 * Site server (see SiteServer): company profiles (GET /api/app/company/{id}, ICompanyProfile) for
 * the companies of the job set: name, logo, address, links, the number of online jobs (counted
 * from the seed's jobs) and the profile's HTML pages. Profiles come from seed-job.json "companies";
 * a workplace of the job set without one there gets a bare profile (name and online jobs).
 */
package dk.obmenex.siteserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import static dk.obmenex.siteserver.SiteServer.Reply;
import static dk.obmenex.siteserver.SiteServer.Req;

public class CompanyApi {

    /**
     * The company with this id: its seed profile, else, for a workplace of a job of the job set
     * without one, a bare profile with its name; null for a company the site does not know.
     */
    static JsonObject company(SiteData data, int id) {
        JsonElement companies = data.seed.get("companies");
        if (companies != null) for (JsonElement company : companies.getAsJsonArray())
            if (company.getAsJsonObject().get("id").getAsInt() == id) return company.getAsJsonObject();
        for (JsonObject job : JobApi.jobs(data)) {
            if (JobApi.companyId(job) != id) continue;
            JsonObject company = new JsonObject();
            company.addProperty("id", id);
            company.add("name", job.getAsJsonObject("workplace_company").get("name"));
            company.addProperty("logo", false);
            company.add("home_url", null);
            company.add("careersite_url", null);
            company.add("address", null);
            company.add("pages", new com.google.gson.JsonArray());
            return company;
        }
        return null;
    }

    static String logoUrl(Req req, JsonObject company) {
        return JobApi.bool(company, "logo") ? CoreApi.baseUrl(req) + "/logo/" + company.get("id").getAsInt() + ".png" : null;
    }

    /** The CompanyProfile as the app reads it. */
    static JsonObject profile(Req req, JsonObject company) {
        JsonObject profile = company.deepCopy();
        profile.remove("logo");
        profile.addProperty("logo_url", logoUrl(req, company));
        int online = 0;
        for (JsonObject job : JobApi.jobs(req.data))
            if (JobApi.companyId(job) == company.get("id").getAsInt() && !JobApi.bool(job, "is_archived")) online++;
        profile.addProperty("online_jobs", online);
        return profile;
    }

    public static void register(SiteServer server) {
        server.route("GET", "/api/app/company/{id}", req -> {
            JsonObject company = req.path("id").matches("\\d+") ? company(req.data, req.pathInt("id")) : null;
            if (company == null) return Reply.error(404, "No company " + req.path("id"));
            return Reply.ok(profile(req, company));
        });
    }
}
