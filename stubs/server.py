#!/usr/bin/env python3
"""Stand-in for the app's web API (ConstantData.SOURCE_SERVER: api.php and images/) and for ip-api.com's /json.

The app reaches it only through the JVM proxy setting (-Dhttp.proxyHost=127.0.0.1 -Dhttp.proxyPort=PORT), so
requests arrive with absolute URLs and are answered by host and path. The data comes from a catalogue file.

Usage: python3 stubs/server.py PORT [CATALOGUE.json]
"""
import json
import os
import sys
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer
from urllib.parse import parse_qs, urlsplit

HERE = os.path.dirname(os.path.abspath(__file__))
API_HOST = "203.0.113.10"
API_PATH = "/moviesdbaseng/"
ISP_HOST = "www.ip-api.com"


class Catalogue:
    def __init__(self, path):
        with open(path, encoding="utf-8") as f:
            self.data = json.load(f)
        self.requests = list(self.data.get("requests", []))
        self.category_names = {c["cid"]: c["category_name"] for c in self.data["categories"]}

    def channel(self, movie):
        """A movie as the app reads it, with its category's name joined in."""
        out = {k: v for k, v in movie.items() if k not in ("cid", "featured")}
        out["category_name"] = self.category_names.get(movie["cid"], "")
        return out

    def latest(self):
        return [self.channel(m) for m in sorted(self.data["movies"], key=lambda m: m["id"], reverse=True)]

    def featured(self):
        return [self.channel(m) for m in self.data["movies"] if m.get("featured")]

    def requested(self):
        titles = {t.lower() for t in self.requests}
        return [self.channel(m) for m in self.data["movies"] if m["channel_title"].lower() in titles]

    def home(self):
        return {
            "update_list": [self.data["update"]],
            "category_list": self.data["categories"],
            "latest_channels": self.latest(),
            "featured_channels": self.featured(),
            "app": [self.data["app"]],
        }

    def api(self, query):
        """The answer to api.php's query, or None when no data comes back."""
        if query.get("kod", [""])[0] != self.data["app_id"]:
            return None
        if "home" in query:
            return self.home()
        if "latest" in query:
            return self.latest()
        if "featured" in query:
            return self.featured()
        if "reqmov" in query:
            return self.requested()
        if "name" in query:
            title = query["name"][0].strip()
            self.requests.append(title)
            return [{"msg": "Request for %s received" % title}]
        return None


class Handler(BaseHTTPRequestHandler):
    def do_GET(self):
        url = urlsplit(self.path)
        host = url.hostname or self.headers.get("Host", "").split(":")[0]
        if host == ISP_HOST and url.path == "/json":
            address = self.client_address[0]
            isp = self.server.catalogue.data["isp"].get(address, "")
            return self.send(200, "application/json", json.dumps({"status": "success", "query": address, "isp": isp}))
        if host != API_HOST or not url.path.startswith(API_PATH):
            return self.send(404, "text/plain", "not found")
        rest = url.path[len(API_PATH):]
        if rest == "api.php":
            answer = self.server.catalogue.api(parse_qs(url.query, keep_blank_values=True))
            body = "" if answer is None else json.dumps({"CINEMO": answer})
            return self.send(200, "application/json", body)
        if rest.startswith("images/"):
            path = os.path.join(HERE, "images", os.path.basename(rest))
            if os.path.isfile(path):
                with open(path, "rb") as f:
                    return self.send(200, "image/png", f.read())
        return self.send(404, "text/plain", "not found")

    def send(self, status, kind, body):
        data = body if isinstance(body, bytes) else body.encode("utf-8")
        self.send_response(status)
        self.send_header("Content-Type", kind)
        self.send_header("Content-Length", str(len(data)))
        self.end_headers()
        self.wfile.write(data)


def main():
    port = int(sys.argv[1])
    server = ThreadingHTTPServer(("127.0.0.1", port), Handler)
    server.catalogue = Catalogue(sys.argv[2] if len(sys.argv) > 2 else os.path.join(HERE, "catalogue.json"))
    server.serve_forever()


if __name__ == "__main__":
    main()
