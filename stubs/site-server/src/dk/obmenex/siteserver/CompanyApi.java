/*
 * Site server (see SiteServer): company profiles (GET /api/app/company/{id}, ICompanyProfile) for
 * the companies of the job set: name, logo, address, links, the number of online jobs (counted
 * from the seed's jobs) and the profile's HTML pages. Companies come from seed-job.json "companies".
 */
package dk.obmenex.siteserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import static dk.obmenex.siteserver.SiteServer.Reply;
import static dk.obmenex.siteserver.SiteServer.Req;

public class CompanyApi {

    /** The seed company with this id, or null. */
    static JsonObject company(SiteData data, int id) {
        JsonElement companies = data.seed.get("companies");
        if (companies == null) return null;
        for (JsonElement company : companies.getAsJsonArray())
            if (company.getAsJsonObject().get("id").getAsInt() == id) return company.getAsJsonObject();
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
