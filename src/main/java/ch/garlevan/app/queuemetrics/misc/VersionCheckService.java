package ch.garlevan.app.queuemetrics.misc;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import it.garlevan.tpf.U;
import it.garlevan.tpf.common.exceptions.JsonRenderException;
import it.garlevan.tpf.transaction.db.json.GarlevanJsonSerializer;
import it.garlevan.tpf.web.GarlevanHttpClient;

import java.net.HttpURLConnection;
import java.util.concurrent.TimeUnit;
import java.util.regex.Pattern;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Checks for available QueueMetrics updates by fetching a remote JSON 
 * version file and comparing it against the locally installed version.
 * 
 * The remote file is read from VERSION_CHECK_URL_PROP.
 * 
 * Expected JSON format:
 *   { "currentVersion": "26.4.1", ... }
 * 
 * Only the "currentVersion" field is read; other fields are ignored.
 * 
 * Usage:
 *   VersionCheckService svc = VersionCheckService.getInstance();
 *   UpdateType type = svc.checkForUpdate("26.4.0");
 * 
 * The remote version fetch is cached and only refreshed once every two days
 * to avoid unnecessary HTTP calls.
 */
public class VersionCheckService {

    private static final Logger logger = LoggerFactory.getLogger( VersionCheckService.class );

    // -- Configuration --
    private static final String VERSION_CHECK_URL_PROP = System.getProperty("versioncheck.url", "https://updates.example/licence/qm.json");
    /**
     * Two days is 172,800,000 ms. A failed fetch is cached too, because it stores "" with a fresh
     * timestamp, so no retry happens until the window expires.
     */
    private static final long RESULT_CACHE_MS = TimeUnit.DAYS.toMillis(2);

    // -- Singleton instance --
    private static volatile VersionCheckService instance = null;
 
    // -- Cached remote version --
    private volatile String remoteVersion;

    private static final Pattern NUMERIC_PATTERN =
            Pattern.compile("\\d+");

    // -- Timestamp of last fetch --
    private volatile long lastFetchTimestamp = 0;

    /** Private constructor to force singleton usage */
    private VersionCheckService() {
    }

    /**
     * Returns the singleton instance of the VersionCheckService.
     * The instance is created lazily and is thread-safe.
     * @return the singleton instance
     */
    public static VersionCheckService getInstance() {
        // Reading the volatile field once into a local keeps the fast path to a single volatile
        // read. Because the field is volatile, other threads only ever see a fully built instance.
        VersionCheckService vl = instance;
        if (vl == null) {
            synchronized (VersionCheckService.class) {
                // This is checked again under the lock so that two threads racing past the first
                // check create only one instance.
                vl = instance;
                if (vl == null) {
                    instance = vl = new VersionCheckService();
                }
            }
        }
        return vl;
    }

    /**
     * Enum representing the type of QueueMetrics update to be reported.
    */
    public static enum UpdateType {
        NONE("NONE"),
        MINOR("minor"),
        MAJOR("major"),
        LICENSE_EXPIRY("expired");

        public String label;
        private UpdateType(String s) {
            label=s;
        }
    }

    /**
     * Class to parse the response JSON
     */
    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class RemoteVersionPayload {
        public String currentVersion;
    }

    /**
     * Checks whether a newer version is available compared to the provided local version.
     * The current version is retrieved from remote.
     * 
     * @param localVersion the installed QueueMetrics version (e.g., "26.3.0")
     * @return UpdateType.MAJOR if the remote major or minor version is higher,
     *         UpdateType.MINOR if only a patch update is available,
     *         UpdateType.NONE if no update or if an error occurred
     */
    public UpdateType checkForUpdate(final String localVersion) {
        // This local shadows the cached field of the same name.
        String remoteVersion = getRemoteVersion();
        // An empty string means the fetch or parse failed. That case is reported as no update
        // rather than as an error.
        if(remoteVersion.isEmpty()) {
            return VersionCheckService.UpdateType.NONE;
        }
        UpdateType v = compareVersions(localVersion, remoteVersion );
        return v;
    }

    /**
     * Returns the cached remote version, refreshing it every two days if necessary.
     * @return the remote version string, or "" if it couldn't be fetched
     */
    public String getRemoteVersion() {
        long now = System.currentTimeMillis();

        // lastFetchTimestamp starts at 0, so the first call always fetches.
        if ((now - lastFetchTimestamp) > RESULT_CACHE_MS) {
            synchronized (this) {
                // The check is repeated inside the lock so concurrent callers do not each fetch.
                // The fetch runs while holding the lock, so other callers needing a refresh wait
                // for it.
                now = System.currentTimeMillis();
                if ((now - lastFetchTimestamp) > RESULT_CACHE_MS) {
                    // The version is written before the timestamp. A thread that sees the new
                    // timestamp and skips the block therefore also sees the new version.
                    remoteVersion = fetchVersionJson();
                    lastFetchTimestamp = now;
                }
            }
        }

        // This is read outside the lock, so callers that skip the refresh may get the previous
        // value while another thread is still fetching.
        return remoteVersion;
    }


    /**
     * Fetches the remote version file and extracts the version from it
     * @return String the remote version, or "" if not possible
     */
    private String fetchVersionJson() {
        String urlPath = VERSION_CHECK_URL_PROP;

        GarlevanHttpClient http = new GarlevanHttpClient();
        http.setTimeouts(5000, 10000);
        http.setUrl(urlPath, GarlevanHttpClient.Request.GET);

        logger.warn("Fetching Latest version" );

        String jReply;
        try {
            jReply = http.connect();
            // Any status other than 200, including redirects, counts as a failure and yields "".
            if( http.getHttpStatusCode() != HttpURLConnection.HTTP_OK) {
                String message = "Got HTTP response "+http.getHttpStatusCode()+" while fetching version file from "+urlPath;
                logger.warn( "{} Got: {}", message, http.getHttpResult() );
                return "";
            }
        }
        catch (Exception e){
            logger.error("Error retrieving update version: {}", e.getMessage());
            return "";
        }
        logger.warn("Latest Version Fetched: {}", jReply);

        // De-serialise
        return parseRemoteVersion(jReply);
    }

    /**
     * Parses the JSON and gets a new version number
     * @param jReply the body received
     * @return the remote version string, or "" if it couldn't be read
     */
    private String parseRemoteVersion(final String jReply ) {
        try {
            RemoteVersionPayload payload = GarlevanJsonSerializer.fromJson(jReply, RemoteVersionPayload.class);
            // A body without "currentVersion" yields "", the same as a failed fetch.
            return payload.currentVersion != null ? payload.currentVersion : "";
        }
        catch( JsonRenderException jre) {
            logger.warn("Unable to deserialize version payload: {}", jReply);
            return "";
        }
    }

    /**
     * Compares a local version string against a remote version string and determines
     * the type of update required.
     *
     * @param localVersion  the locally installed version (e.g., "26.3.0")
     * @param remoteVersion the available remote version (e.g., "27.1.0")
     * @return UpdateType.MAJOR if the remote major or minor version is higher,
     *         UpdateType.MINOR if only a patch update is needed,
     *         UpdateType.NONE if no update is needed or parsing fails
     */
    protected UpdateType compareVersions(final String localVersion, final String remoteVersion) {
        try {
            int[] local  = parseVersion(localVersion);
            int[] remote = parseVersion(remoteVersion);

            if(local == null || remote == null) {
                logger.warn("Malformed version string(s): local='{}' remote='{}'", localVersion, remoteVersion);
                return UpdateType.NONE;
            }

            int localMajor = local[0];
            int localMinor = local[1];
            int localPatch = local[2];

            int remoteMajor = remote[0];
            int remoteMinor = remote[1];
            int remotePatch = remote[2];



            if (remoteMajor > localMajor) {
                return UpdateType.MAJOR;
            }
            if (remoteMajor < localMajor) {
                return UpdateType.NONE;
            }
            // A higher minor number is reported as MAJOR, and only a patch bump is MINOR. For
            // example, local 26.3.0 against 26.4.0 gives MAJOR, and against 26.3.1 gives MINOR.
            // Local 27.0.0 against 26.9.9 gives NONE.
            if (remoteMinor > localMinor) {
                return UpdateType.MAJOR;
            }
            if (remoteMinor < localMinor) {
                return UpdateType.NONE;
            }
            if (remotePatch > localPatch) {
                return UpdateType.MINOR;
            }
            return UpdateType.NONE; // same or older patch level -> no update needed

        }
        catch (Exception e) {
            // Any failure while comparing is logged and treated as no update.
            logger.warn("Error comparing versions '{}' vs '{}'", localVersion, remoteVersion, e);
            return UpdateType.NONE;
        }
    }

    /**
     * Splits a version string into its major, minor and micro numeric parts.
     * A valid version string must have exactly 3 dot-separated numeric parts
     * (e.g., "26.3.0"). Any deviation from this format returns null.
     *
     * @param versionString the version string to parse
     * @return an array of length 3 [major, minor, micro],
     *         or null if the string is null or does not match the expected format
     */
    private int[] parseVersion(final String versionString) {
        if (versionString == null) {
            return null;
        }

        String[] parts = versionString.trim().split("\\.", 3);
        if (parts.length < 3) {
            return null;
        }

        for (String part : parts) {
            // The whole part must be digits, so "", "-1" and "0-rc" make the string invalid.
            if (!NUMERIC_PATTERN.matcher(part.trim()).matches()) {
                return null;
            }
        }

        int major = U.cint(parts[0].trim());
        int minor  = U.cint(parts[1].trim());
        int revision = U.cint(parts[2].trim());
        return new int[]{major, minor, revision};
    }
}
