#!/usr/bin/env python3
"""Builds src/main/assets/quran.db, the Quran text database that QuranHomeActivity copies from assets.

Source: the npm package quran-json (Uthmani text, English transliteration, translations), e.g.
    npm pack quran-json@3.1.2 && tar xzf quran-json-3.1.2.tgz
    python3 build/make_quran_db.py package/dist
The schema is the one the code queries (database.QuranDatabaseHelper and the repositories in
com/zenvavio/quran/module/quran/repository/impl):
  sura(_id, sura, ar, count, base, phonetic*, <translation codes>)
  alquran(index, sura, aya, utsmani/indopak/real_indopak/lpmq, id/en/fr/ms/tr/pk, juz, page,
          start_of_page, start_of_juz, *_transliteration, en_footnotes, id_footnotes)
  juz(number, sura, verse, arabic, phonetic, start_ayah, end_ayah)
  byword(sura, aya, word, juz, ar, eng, ind)  -- each ayah's words split from the Arabic text on
          spaces, numbered from 1 in reading order; quran-json has no per-word meanings, so eng
          and ind are empty
  db_version(version) = 308
To stay small it holds the Arabic text once (all four scripts read it), the English and
Indonesian translations, and the English transliteration. The other embedded translation
columns (fr, ms, tr, pk) and transliterations read the English ones, as the code itself does for
a translation it does not hold. quran-json has no page numbers: pages follow the Madani mushaf's
juz pages (juz 1 is pages 1-21, juz n starts at page 20n-18, juz 30 ends at 604), spread over each
juz by the length of its Arabic text.
"""
import json, os, sqlite3, sys

# First ayah (sura, aya) of each of the 30 juz.
JUZ_STARTS = [(1, 1), (2, 142), (2, 253), (3, 93), (4, 24), (4, 148), (5, 82), (6, 111), (7, 88),
              (8, 41), (9, 93), (11, 6), (12, 53), (15, 1), (17, 1), (18, 75), (21, 1), (23, 1),
              (25, 21), (27, 56), (29, 46), (33, 31), (36, 28), (39, 32), (41, 47), (46, 1),
              (51, 31), (58, 1), (67, 1), (78, 1)]
DB_VERSION = 308
# sura name translation columns (SuratRepositoryImpl.getTranslationCode) -> quran-json language
NAME_LANGS = {"ind": "id", "en": "en", "fr": "fr", "tr": "tr", "bn": "bn", "ru": "ru", "es": "es",
              "ur": "ur", "ms": None, "kk": None, "nl": None, "de": None, "hi": None, "ja": None,
              "fa": None, "uz": None}
PHONETICS = ["phonetic", "phonetic_ind", "phonetic_ms", "phonetic_fr", "phonetic_tr", "phonetic_bn",
             "phonetic_kk", "phonetic_ru", "phonetic_nl", "phonetic_de", "phonetic_hi", "phonetic_ja",
             "phonetic_fa", "phonetic_es", "phonetic_ur", "phonetic_uz"]


def load(dist, name):
    with open(os.path.join(dist, name), encoding="utf-8") as f:
        return json.load(f)


def main(dist, out):
    arabic = load(dist, "quran_transliteration.json")
    en = load(dist, "quran_en.json")
    ind = load(dist, "quran_id.json")
    names = {}
    for col, lang in NAME_LANGS.items():
        names[col] = load(dist, "chapters/%s/index.json" % lang) if lang else None
    if os.path.exists(out):
        os.remove(out)
    db = sqlite3.connect(out)
    db.execute("CREATE TABLE db_version (version INTEGER)")
    db.execute("INSERT INTO db_version VALUES (?)", (DB_VERSION,))
    name_cols = list(NAME_LANGS)
    db.execute("CREATE TABLE sura (_id INTEGER PRIMARY KEY, sura INTEGER, ar TEXT, `count` INTEGER, base INTEGER, "
               + ", ".join("%s TEXT" % c for c in PHONETICS + name_cols) + ")")
    db.execute("CREATE TABLE quran_text (`index` INTEGER PRIMARY KEY, sura INTEGER, aya INTEGER, arabic TEXT, "
               "en TEXT, id TEXT, transliteration TEXT, juz INTEGER, page INTEGER, start_of_page INTEGER, "
               "start_of_juz INTEGER)")
    db.execute("CREATE VIEW alquran AS SELECT `index`, sura, aya, arabic AS utsmani, arabic AS indopak, "
               "arabic AS real_indopak, arabic AS lpmq, id, en, en AS fr, en AS ms, en AS tr, en AS pk, juz, page, "
               "start_of_page, start_of_juz, transliteration AS en_transliteration, "
               "transliteration AS kemenag_transliteration, transliteration AS tr_transliteration, "
               "'' AS en_footnotes, '' AS id_footnotes FROM quran_text")
    db.execute("CREATE TABLE juz (number INTEGER PRIMARY KEY, sura INTEGER, verse INTEGER, arabic TEXT, "
               "phonetic TEXT, start_ayah INTEGER, end_ayah INTEGER)")
    db.execute("CREATE TABLE byword (_id INTEGER PRIMARY KEY, sura INTEGER, aya INTEGER, word INTEGER, "
               "juz INTEGER, ar TEXT, eng TEXT, ind TEXT)")

    rows = []
    index = 0
    for s, chapter in enumerate(arabic):
        number = chapter["id"]
        assert number == s + 1
        base = index + 1
        for v, verse in enumerate(chapter["verses"]):
            index += 1
            rows.append([index, number, verse["id"], verse["text"], en[s]["verses"][v]["translation"],
                         ind[s]["verses"][v]["translation"], verse["transliteration"]])
        translations = []
        for col in name_cols:
            src = names[col] or names["en"]
            translations.append(src[s]["translation"])
        db.execute("INSERT INTO sura VALUES (%s)" % ",".join("?" * (5 + len(PHONETICS) + len(name_cols))),
                   [number, number, chapter["name"], chapter["total_verses"], base]
                   + [chapter["transliteration"]] * len(PHONETICS) + translations)
    assert index == 6236, index

    position = {(r[1], r[2]): r[0] for r in rows}
    starts = [position[p] for p in JUZ_STARTS]
    ends = [x - 1 for x in starts[1:]] + [index]
    for j in range(30):
        first_page = 1 if j == 0 else 20 * (j + 1) - 18
        last_page = 604 if j == 29 else 20 * (j + 2) - 19
        span = rows[starts[j] - 1:ends[j]]
        total = sum(len(r[3]) for r in span)
        done = 0
        last = None
        for n, r in enumerate(span):
            page = first_page + (done * (last_page - first_page + 1)) // total
            done += len(r[3])
            r += [j + 1, page, 1 if page != last else 0, 1 if n == 0 else 0]
            last = page
        first = span[0]
        db.execute("INSERT INTO juz VALUES (?,?,?,?,?,?,?)",
                   (j + 1, first[1], first[2], " ".join(first[3].split()[:2]),
                    " ".join(first[6].split()[:2]), starts[j], ends[j]))
    db.executemany("INSERT INTO quran_text VALUES (?,?,?,?,?,?,?,?,?,?,?)", rows)
    db.executemany("INSERT INTO byword (sura, aya, word, juz, ar, eng, ind) VALUES (?,?,?,?,?,'','')",
                   [(r[1], r[2], n + 1, r[7], word) for r in rows for n, word in enumerate(r[3].split())])
    db.commit()
    db.execute("VACUUM")
    db.close()


if __name__ == "__main__":
    here = os.path.dirname(os.path.abspath(__file__))
    main(sys.argv[1], sys.argv[2] if len(sys.argv) > 2 else os.path.join(here, "..", "src", "main", "assets", "quran.db"))
