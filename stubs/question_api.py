#!/usr/bin/env python3
"""Stand-in for the 聚合数据 driving-test question API (GlobalConst.BASEURI), which these machines
cannot reach. Serves GET /jztk/query?subject=&model=&key=&testType= from questions.json beside
this file (the asked subject only; testType=order in id order, rand shuffled, at most 100), and
the question pictures under /jztk/image/. Listens on 127.0.0.1, port 80 unless given:
    python3 stubs/question_api.py [port]
"""
import json
import os
import random
import sys
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer
from urllib.parse import parse_qs, urlparse

HERE = os.path.dirname(os.path.abspath(__file__))
MAX_QUESTIONS = 100


def load_bank():
	with open(os.path.join(HERE, "questions.json"), encoding="utf-8") as f:
		return json.load(f)


def query(params):
	subject = params.get("subject", [""])[0]
	test_type = params.get("testType", ["rand"])[0]
	questions = sorted(load_bank().get(subject, []), key=lambda q: q["id"])
	if test_type == "rand":
		random.shuffle(questions)
	return {"error_code": 0, "reason": "ok", "result": questions[:MAX_QUESTIONS]}


class Handler(BaseHTTPRequestHandler):
	def do_GET(self):
		url = urlparse(self.path)
		if url.path == "/jztk/query":
			self.reply(200, "application/json; charset=utf-8",
				json.dumps(query(parse_qs(url.query)), ensure_ascii=False).encode("utf-8"))
		elif url.path.startswith("/jztk/image/") and os.path.isfile(os.path.join(HERE, os.path.basename(url.path))):
			with open(os.path.join(HERE, os.path.basename(url.path)), "rb") as f:
				self.reply(200, "image/png", f.read())
		else:
			self.reply(404, "text/plain", b"not found")

	def reply(self, status, content_type, body):
		self.send_response(status)
		self.send_header("Content-Type", content_type)
		self.send_header("Content-Length", str(len(body)))
		self.end_headers()
		self.wfile.write(body)


if __name__ == "__main__":
	port = int(sys.argv[1]) if len(sys.argv) > 1 else 80
	server = ThreadingHTTPServer(("127.0.0.1", port), Handler)
	print("question API stand-in on 127.0.0.1:%d" % port, flush=True)
	server.serve_forever()
