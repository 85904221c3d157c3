#!/usr/bin/env python3
"""Stand-in for the league's data server, whose own code is gone.

Serves the round, a match's detail, the scorers and the standings from stubs/datos.json, on
loopback, as the app's parsers read them. Every body starts with a UTF-8 byte order mark, the one
character the parsers drop. Start: python3 stubs/servidor.py [port] (8000 when none).
"""
import json
import os
import sys
from http.server import BaseHTTPRequestHandler, HTTPServer
from urllib.parse import parse_qs, urlparse

with open(os.path.join(os.path.dirname(os.path.abspath(__file__)), "datos.json"), encoding="utf-8") as f:
    DATOS = json.load(f)
CLUBES = {c["id"]: c for c in DATOS["clubes"]}


def goles(partido, club):
    if partido["estado"] == "S":
        return None
    return sum(1 for e in partido["eventos"] if e["tipo"] == "G" and e["club"] == club)


def partido_json(p):
    local, visitante = CLUBES[p["local"]], CLUBES[p["visitante"]]
    return {"idpartido": p["idpartido"], "jornada": DATOS["jornada"], "fecha": p["fecha"], "estado": p["estado"],
            "idplantillalocal": local["id"], "idplantillavisitante": visitante["id"],
            "local": local["nombre"], "visitante": visitante["nombre"],
            "escudolocal": local["escudo"], "escudovisitante": visitante["escudo"],
            "golesLocal": goles(p, local["id"]), "golesVisitante": goles(p, visitante["id"])}


def detalle(p):
    eventos, marcador = [], {p["local"]: 0, p["visitante"]: 0}
    for orden, e in enumerate(p["eventos"], 1):
        gol = e["tipo"] == "G"
        if gol:
            marcador[e["club"]] += 1
        eventos.append({"ideventoPartido": p["idpartido"] * 100 + orden, "idpartido": p["idpartido"],
                        "idplantilla": e["club"], "idjugadorplantilla": None, "minuto": e["minuto"],
                        "orden": orden, "tipo": e["tipo"], "texto": "%d' %s" % (e["minuto"], e["jugador"]),
                        "golesLocal": marcador[p["local"]] if gol else None,
                        "golesVisitante": marcador[p["visitante"]] if gol else None})
    return dict(partido_json(p), eventos=eventos)


def clasificacion():
    tabla = {i: dict(nombre=c["nombre"], escudo=c["escudo"], puntos=0, jugados=0, ganados=0, empatados=0,
                     perdidos=0, diferencia=0) for i, c in CLUBES.items()}
    for p in DATOS["partidos"]:
        if p["estado"] != "FT":
            continue
        for club, rival in ((p["local"], p["visitante"]), (p["visitante"], p["local"])):
            fila, a_favor, en_contra = tabla[club], goles(p, club), goles(p, rival)
            fila["jugados"] += 1
            fila["diferencia"] += a_favor - en_contra
            resultado = "ganados" if a_favor > en_contra else "empatados" if a_favor == en_contra else "perdidos"
            fila[resultado] += 1
            fila["puntos"] += {"ganados": 3, "empatados": 1, "perdidos": 0}[resultado]
    return sorted(tabla.values(), key=lambda f: (-f["puntos"], -f["diferencia"]))


def goleadores():
    filas = [{"nombre": g["nombre"], "goles": g["goles"], "idplantilla": g["club"], "escudo": CLUBES[g["club"]]["escudo"]}
             for g in DATOS["goleadores"]]
    return sorted(filas, key=lambda g: -g["goles"])


class Servidor(BaseHTTPRequestHandler):
    def do_GET(self):
        url = urlparse(self.path)
        if url.path == "/partidos":
            cuerpo = [partido_json(p) for p in DATOS["partidos"]]
        elif url.path == "/goleadores":
            cuerpo = goleadores()
        elif url.path == "/clasificacion":
            cuerpo = clasificacion()
        elif url.path == "/detalle":
            ids = parse_qs(url.query).get("idpartido", [""])
            cuerpo = next((detalle(p) for p in DATOS["partidos"] if str(p["idpartido"]) == ids[0]), None)
        else:
            cuerpo = None
        if cuerpo is None:
            self.send_error(404)
            return
        datos = ("\ufeff" + json.dumps(cuerpo, ensure_ascii=False)).encode("utf-8")
        self.send_response(200)
        self.send_header("Content-Type", "application/json; charset=utf-8")
        self.send_header("Content-Length", str(len(datos)))
        self.end_headers()
        self.wfile.write(datos)


if __name__ == "__main__":
    puerto = int(sys.argv[1]) if len(sys.argv) > 1 else 8000
    print("servidor en http://localhost:%d/" % puerto, flush=True)
    HTTPServer(("127.0.0.1", puerto), Servidor).serve_forever()
