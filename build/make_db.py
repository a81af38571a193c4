#!/usr/bin/env python3
"""Writes src/main/assets/Village_Gods.db, the bundled sample texts: table village_gods with the
columns in the order Village_Gods_db.get_content reads them (0 id, 1 Title, 2 Subtitle, 3 Content,
4 Title_id, 5 Image). Run it again after changing the rows below."""
import os
import sqlite3

ROWS = [
    # Title, Subtitle, Content, Title_id, Image
    ("அய்யனார்", "அய்யனார் - வரலாறு",
     "<p>Ayyanar guards the village boundary. His shrine stands by the tank, with clay horses at its gate.</p>", 1, "god.png"),
    ("அய்யனார்", "அய்யனார் - வழிபாடு",
     "<p>Villagers offer pongal and light lamps at dusk; the priest tells the story of the god's horse.</p>", 1, ""),
    ("அய்யனார்", "அய்யனார் - திருவிழா",
     "<p>The yearly festival brings new clay horses, music and a night procession around the fields.</p>", 1, ""),
    ("மாரியம்மன்", "மாரியம்மன் - வரலாறு",
     "<p>Mariamman is prayed to for rain and for health; her festival comes in the month of Aadi.</p>", 2, "god.png"),
    ("மாரியம்மன்", "மாரியம்மன் - நேர்த்திக்கடன்",
     "<p>Vows are kept with pots of fire, milk pots and a walk over the fire pit.</p>", 2, ""),
    ("கருப்பசாமி", "கருப்பசாமி",
     "<p>Karuppasamy keeps watch with his sickle at the temple gate and is honoured with a single offering.</p>", 3, ""),
]


def main():
    path = os.path.join(os.path.dirname(os.path.abspath(__file__)), '..', 'src', 'main', 'assets', 'Village_Gods.db')
    if os.path.exists(path):
        os.remove(path)
    db = sqlite3.connect(path)
    db.execute("CREATE TABLE village_gods (id INTEGER PRIMARY KEY AUTOINCREMENT, Title TEXT NOT NULL, "
               "Subtitle TEXT NOT NULL, Content TEXT NOT NULL, Title_id INTEGER NOT NULL, Image TEXT NOT NULL)")
    db.executemany("INSERT INTO village_gods (Title, Subtitle, Content, Title_id, Image) VALUES (?, ?, ?, ?, ?)", ROWS)
    db.commit()
    db.execute("VACUUM")
    db.close()


if __name__ == '__main__':
    main()
