// Replacement written from this project's callers (ingen.oasis.interapp.logging.LogEvent).
package norian.web.widgets;

import jakarta.servlet.http.HttpServletRequest;

/**
 * The web request a page is being built for.
 */
public class PageContext
{
    HttpServletRequest request;

    public PageContext(HttpServletRequest request)
    {
        this.request = request;
    }

    public HttpServletRequest getRequest()
    {
        return request;
    }

    public String getRemoteAddr()
    {
        return (request == null) ? null : request.getRemoteAddr();
    }

    public String getRequestURL()
    {
        return (request == null || request.getRequestURL() == null) ? null : request.getRequestURL().toString();
    }

    /** The application's context path without slashes, e.g. "oasis" for "/oasis". */
    public String getAppContext()
    {
        if (request == null || request.getContextPath() == null)
            return null;
        return request.getContextPath().replace("/", "").replace("\\", "").trim();
    }

    public String getQueryString()
    {
        return (request == null) ? null : request.getQueryString();
    }
}
