#!/usr/bin/env python3
"""Writes the app's prepackaged database, the asset databases/Planes.db that Room copies on a first start
(createFromAsset), from the schema PlanesDatabase_Impl declares: its createAllTables statements (room_master_table
with the identity hash among them) and its delegate's version as user_version, so that Room opens the copy with
no migration. It holds what a new database holds: the default checklist items that Migration6To7 seeds."""
import os, re, sqlite3, sys

base, out = sys.argv[1:3]
db = base + '/src/main/java/com/brivirel/flight/tracker/storage/db/'
impl = open(db + 'PlanesDatabase_Impl.kt').read()
seeds = open(db + 'migration/Migration6To7.kt').read()
version = int(re.search(r'RoomOpenDelegate\((\d+),', impl).group(1))
statements = re.findall(r'execSQL\("(.*)"\)', impl[impl.index('fun createAllTables'):impl.index('fun dropAllTables')])
statements += [s for s in re.findall(r'execSQL\("(.*)"\)', seeds) if s.startswith('INSERT')]

os.makedirs(os.path.dirname(out), exist_ok=True)
if os.path.exists(out):
    os.remove(out)
connection = sqlite3.connect(out)
for statement in statements:
    connection.execute(statement.replace('\\"', '"'))
connection.execute('PRAGMA user_version = %d' % version)
connection.commit()
connection.close()
