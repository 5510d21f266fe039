#!/usr/bin/env python3
"""fallback_db.py APP_DATABASE_IMPL OUT_DB: writes the database that the app ships as its asset
databases/fallback_db.db (DatabaseInitializer copies it when no download can be had): the tables, indices and
identity hash that AppDatabase_Impl.createAllTables creates, at its schema version, with no rows."""
import os, re, sqlite3, sys

impl, out = sys.argv[1], sys.argv[2]
source = open(impl, encoding='utf-8').read()
body = source[source.index('public void createAllTables('):]
body = body[:body.index('\n      }')]
version = int(re.search(r'new RoomOpenHelper\.Delegate\((\d+)\)', source).group(1))
statements = [bytes(s, 'utf-8').decode('unicode_escape') for s in re.findall(r'execSQL\("((?:[^"\\]|\\.)*)"\)', body)]
os.makedirs(os.path.dirname(out), exist_ok=True)
if os.path.exists(out):
    os.remove(out)
db = sqlite3.connect(out)
for statement in statements:
    db.execute(statement)
db.execute(f'PRAGMA user_version = {version}')
db.commit()
db.close()
