package toolkit.net;

import java.util.regex.Pattern;
import java.util.stream.Stream;

import org.apache.commons.lang3.StringUtils;

public class Domain {

    // a label starts with a letter, ends with a letter or digit and may contain '-' in between
    private static final String LABEL_REGEX = "\\p{Alpha}(([\\p{Alnum}-])*\\p{Alnum})?";
    private static final Pattern LABEL_PATTERN = Pattern.compile(LABEL_REGEX);

    private String domain;

    /**
     * Accepts domains such as www.example.org, '.' (root label) and the empty string.
     *
     * @param domain
     */
    public Domain(String domain) throws IllegalArgumentException {
        if (!isDomain(domain)) {
            throw new IllegalArgumentException("Invalid domain: " + domain);
        }
        this.domain = domain;
    }

    /**
     * Because split drops trailing empty strings, a trailing dot ("example.org.") passes, while
     * "a..b" or ".a" fail on an empty label. IPv4 literals fail because labels must start with a
     * letter.
     */
    public static boolean isDomain(String host) {
        String[] labels = host.split("\\.");
        return host.isEmpty() || ".".equals(host) || (labels.length > 0 &&
                Stream.of(labels).allMatch(label -> label.length() <= 63 &&
                        LABEL_PATTERN.matcher(label).matches()
                )
        );
    }

    /**
     * This is a case-insensitive suffix test on characters, not labels: "xexample.org" ends with
     * "example.org".
     */
    public boolean isSubdomain(String subdomain) {
        return isDomain(subdomain) && StringUtils.endsWithIgnoreCase(subdomain, domain);
    }

    @Override
    public String toString() {
        return domain;
    }

}
